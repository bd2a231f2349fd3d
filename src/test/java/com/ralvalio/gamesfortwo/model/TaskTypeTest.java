/*
 * Checks that every TaskType maps back from its stored value through fromInt, and that an unmapped
 * value, here 42, gives ALL.
 */
package com.ralvalio.gamesfortwo.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskTypeTest {

    @Test
    public void storedValueMapsBackAndUnknownIsAll() {
        for (TaskType type : TaskType.values()) {
            assertEquals(type, TaskType.fromInt(type.getValue()));
        }
        assertEquals(TaskType.ALL, TaskType.fromInt(42));
    }
}

package ru.pelraro.android.adman.models;

/**
 * Base of the ad data models.
 */
public abstract class AbstractModel {
}

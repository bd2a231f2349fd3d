package com.ralvalio.gamesfortwo.model;

/**
 * An idea. Its class name is the extra key of IdeaDetailsActivity, as Item's is for games.
 */
public class DefaultItem extends Item {
}

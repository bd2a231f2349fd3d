package com.ralvalio.gamesfortwo.model;

/**
 * One row of a list table as GamesDatabase maps it: its row id, its starred and new flags, its
 * title and its text as description.
 */
public class Item {
	private int id;
	private int starred;
	private String title;
	private String description;
	private int newFlag;

	public void setId(int id) {
		this.id = id;
	}

	public void setStarred(int starred) {
		this.starred = starred;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setNewFlag(int newFlag) {
		this.newFlag = newFlag;
	}
}

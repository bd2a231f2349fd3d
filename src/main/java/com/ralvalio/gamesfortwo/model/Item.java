package com.ralvalio.gamesfortwo.model;

/**
 * One row of a list table as GamesDatabase maps it: the row id is the position, starred the
 * index, new the count.
 */
public class Item {
	private int position;
	private int index;
	private String title;
	private String description;
	private int count;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setIndex(int index) {
		this.index = index;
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

	public void setCount(int count) {
		this.count = count;
	}
}

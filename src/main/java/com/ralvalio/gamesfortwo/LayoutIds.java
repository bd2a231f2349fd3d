/*
 * Layout resource IDs copied from R.layout under the same names, for use with setContentView or a
 * LayoutInflater.
 */
package com.ralvalio.gamesfortwo;

public final class LayoutIds {

  /**
   * Each line refers to R.layout by name, so renaming or deleting a layout file stops this class
   * from compiling until the line changes.
   */
  public static final int activity_about = R.layout.activity_about;
  public static final int activity_bottle_custom_tasks = R.layout.activity_bottle_custom_tasks;
  public static final int activity_bottle_game = R.layout.activity_bottle_game;
  public static final int activity_bottle_rules = R.layout.activity_bottle_rules;
  public static final int activity_bottle_tasks = R.layout.activity_bottle_tasks;
  public static final int activity_game_details = R.layout.activity_game_details;
  public static final int activity_games = R.layout.activity_games;
  public static final int activity_idea_details = R.layout.activity_idea_details;
  public static final int activity_ideas = R.layout.activity_ideas;
  public static final int activity_kisses_game = R.layout.activity_kisses_game;
  public static final int activity_kisses_rules = R.layout.activity_kisses_rules;
  public static final int activity_main = R.layout.activity_main;
  /**
   * bottle_header and the other header names also exist in ViewIds as R.id values; this one
   * inflates a layout, and that one finds a view.
   */
  public static final int bottle_header = R.layout.bottle_header;
  public static final int custom_statement_item = R.layout.custom_statement_item;
  /**
   * These ints are assigned by the build, so keep them out of saved state that outlives an update.
   */
  public static final int dialog_purchase = R.layout.dialog_purchase;
  public static final int edit_task_dialog = R.layout.edit_task_dialog;
  public static final int game_details = R.layout.game_details;
  public static final int game_list_item = R.layout.game_list_item;
  public static final int games_header = R.layout.games_header;
  public static final int idea_details = R.layout.idea_details;
  public static final int idea_list_item = R.layout.idea_list_item;
  public static final int ideas_header = R.layout.ideas_header;
  public static final int kisses_header = R.layout.kisses_header;
}

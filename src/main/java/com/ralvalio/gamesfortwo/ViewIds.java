/*
 * View IDs copied from R.id under the same names. findViewById looks for each one in whichever
 * view hierarchy it is called on, and one ID may appear in several layouts.
 */
package com.ralvalio.gamesfortwo;

public final class ViewIds {

  /**
   * Renaming a view ID in the resources removes its R.id field, so the matching line here must
   * change too.
   */
  public static final int main = R.id.main;
  public static final int flagImage = R.id.flagImage;
  /**
   * This about_text finds a view; StringIds.about_text is a string ID with the same name.
   */
  public static final int about_text = R.id.about_text;
  public static final int other_apps_text = R.id.other_apps_text;
  public static final int body_container = R.id.body_container;
  public static final int start_btn = R.id.start_btn;
  public static final int girl = R.id.girl;
  public static final int boy = R.id.boy;
  public static final int kiss = R.id.kiss;
  public static final int level_title = R.id.level_title;
  public static final int infoButton = R.id.infoButton;
  public static final int shopButton = R.id.shopButton;
  public static final int menuTableLayout = R.id.menuTableLayout;
  public static final int tableRow1 = R.id.tableRow1;
  public static final int home_btn_games = R.id.home_btn_games;
  public static final int home_btn_ideas = R.id.home_btn_ideas;
  public static final int tableRow2 = R.id.tableRow2;
  public static final int home_btn_kisses = R.id.home_btn_kisses;
  public static final int home_btn_bottle = R.id.home_btn_bottle;
  public static final int tracery = R.id.tracery;
  /**
   * bottle_header, custom_statement_item, edit_task_dialog, game_details, games_header,
   * idea_details and kisses_header also name layouts in LayoutIds. Use these values for view
   * lookups and those for inflating.
   */
  public static final int bottle_header = R.id.bottle_header;
  public static final int box = R.id.box;
  public static final int header_text = R.id.header_text;
  public static final int gtw = R.id.gtw;
  public static final int partyBomb = R.id.partyBomb;
  public static final int fillwords = R.id.fillwords;
  public static final int headerLayout = R.id.headerLayout;
  public static final int titleBlock = R.id.titleBlock;
  public static final int title_text = R.id.title_text;
  public static final int add_btn = R.id.add_btn;
  public static final int tasksListView = R.id.tasksListView;
  public static final int adPlace = R.id.adPlace;
  public static final int task_text = R.id.task_text;
  public static final int bottle_image = R.id.bottle_image;
  public static final int title_underline = R.id.title_underline;
  public static final int rules_text = R.id.rules_text;
  /**
   * These are ints, not views; comparing View.getId() with one of them in a click handler tells
   * which view was tapped.
   */
  public static final int options_btn = R.id.options_btn;
  public static final int play_btn = R.id.play_btn;
  public static final int radio_group = R.id.radio_group;
  public static final int all_radio_btn = R.id.all_radio_btn;
  public static final int standard_radio_btn = R.id.standard_radio_btn;
  public static final int custom_radio_btn = R.id.custom_radio_btn;
  public static final int edit_own_tasks_btn = R.id.edit_own_tasks_btn;
  public static final int dialog_text = R.id.dialog_text;
  public static final int cross = R.id.cross;
  public static final int purchase_btn = R.id.purchase_btn;
  public static final int statementText = R.id.statementText;
  public static final int custom_statement_item = R.id.custom_statement_item;
  public static final int edit_task_dialog = R.id.edit_task_dialog;
  /**
   * findViewById returns null when no view with this ID is in the hierarchy it searches, so
   * callers must check the result or know the layout.
   */
  public static final int editText = R.id.editText;
  public static final int cancelBtn = R.id.cancelBtn;
  public static final int okBtn = R.id.okBtn;
  public static final int game_details = R.id.game_details;
  public static final int game_text = R.id.game_text;
  public static final int game_item = R.id.game_item;
  public static final int gameStar = R.id.gameStar;
  public static final int gameTitle = R.id.gameTitle;
  public static final int games_header = R.id.games_header;
  public static final int idea_details = R.id.idea_details;
  public static final int header_image = R.id.header_image;
  public static final int kisses_header = R.id.kisses_header;
  /**
   * menu_settings also exists in StringIds as a string; this value is an R.id and only matches
   * view or item IDs.
   */
  public static final int menu_settings = R.id.menu_settings;
  public static final int gamesListView = R.id.gamesListView;
  public static final int description_text = R.id.description_text;
  public static final int idea_item = R.id.idea_item;
  public static final int ideaTitle = R.id.ideaTitle;
  public static final int ideasListView = R.id.ideasListView;
  public static final int pager = R.id.pager;
}

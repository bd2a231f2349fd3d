/*
 * String resource IDs copied from R.string under the same names. Each holds an int; the text is
 * read with Context.getString or passed to setters that take an ID, as AppRater does with setTitle
 * and setText.
 */
package com.ralvalio.gamesfortwo;

public final class StringIds {

  /**
   * Resource IDs are assigned per build, so these ints should not be saved and reused across
   * builds.
   */
  public static final int app_name = R.string.app_name;
  public static final int hello_world = R.string.hello_world;
  public static final int menu_settings = R.string.menu_settings;
  public static final int games_for_two = R.string.games_for_two;
  public static final int romantic_ideas = R.string.romantic_ideas;
  public static final int bottle = R.string.bottle;
  public static final int kisses = R.string.kisses;
  /**
   * This rules_title is a string ID; StyleIds also has a rules_title, which is a style ID, and the
   * two are not interchangeable.
   */
  public static final int rules_title = R.string.rules_title;
  public static final int play = R.string.play;
  public static final int start = R.string.start;
  public static final int tasks = R.string.tasks;
  public static final int custom_tasks = R.string.custom_tasks;
  public static final int kisses_rules = R.string.kisses_rules;
  public static final int tasks_title = R.string.tasks_title;
  public static final int bottle_rules = R.string.bottle_rules;
  public static final int custom = R.string.custom;
  public static final int all = R.string.all;
  public static final int standard = R.string.standard;
  public static final int edit_my_tasks = R.string.edit_my_tasks;
  public static final int newTask = R.string.newTask;
  public static final int task = R.string.task;
  public static final int edit = R.string.edit;
  public static final int delete = R.string.delete;
  public static final int cancel = R.string.cancel;
  public static final int ok = R.string.ok;
  public static final int taskDialogTitle = R.string.taskDialogTitle;
  public static final int spin_the_bottle = R.string.spin_the_bottle;
  public static final int level_number = R.string.level_number;
  /**
   * ViewIds.about_text has the same name but is a view ID, not a string.
   */
  public static final int about_text = R.string.about_text;
  public static final int another_apps = R.string.another_apps;
  /**
   * The five rate_ IDs supply the title, question and three button labels of AppRater's dialog.
   */
  public static final int rate_title = R.string.rate_title;
  public static final int rate_question = R.string.rate_question;
  public static final int rate_now = R.string.rate_now;
  public static final int rate_later = R.string.rate_later;
  public static final int rate_no = R.string.rate_no;
  public static final int purchase_no_ad = R.string.purchase_no_ad;
  public static final int purchase_no_ad_btn = R.string.purchase_no_ad_btn;
  public static final int server_folder_uri = R.string.server_folder_uri;
  /**
   * NotificationCreator reads these two and app_name through R.string directly rather than through
   * this class; both paths give the same ID.
   */
  public static final int notification_content_text = R.string.notification_content_text;
  public static final int notification_ticker = R.string.notification_ticker;
  public static final int ga_trackingId = R.string.ga_trackingId;
  public static final int billing_key = R.string.billing_key;
  public static final int updateProgressText = R.string.updateProgressText;
  public static final int adman_slot = R.string.adman_slot;
  public static final int adman_format = R.string.adman_format;
}

/*
 * Style resource IDs copied from R.style under the same names.
 */
package com.ralvalio.gamesfortwo;

public final class StyleIds {

  public static final int RulesTopImage = R.style.RulesTopImage;
  public static final int AppBaseTheme = R.style.AppBaseTheme;
  public static final int AppTheme = R.style.AppTheme;
  /**
   * RadioButton and Button here are ints that name styles; they are unrelated to the
   * android.widget classes of the same names.
   */
  public static final int RadioButton = R.style.RadioButton;
  public static final int DashboardButton = R.style.DashboardButton;
  public static final int HeaderText = R.style.HeaderText;
  public static final int Button = R.style.Button;
  public static final int ListItem = R.style.ListItem;
  public static final int ListItemTitle = R.style.ListItemTitle;
  public static final int ListItemDescription = R.style.ListItemDescription;
  public static final int BottleMessageText = R.style.BottleMessageText;
  public static final int GameText = R.style.GameText;
  public static final int GameTitle = R.style.GameTitle;
  /**
   * Shares its name with StringIds.rules_title, which is a string ID; the two values are not
   * interchangeable.
   */
  public static final int rules_title = R.style.rules_title;
  public static final int boldText = R.style.boldText;
  public static final int normalText = R.style.normalText;
}

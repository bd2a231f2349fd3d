/*
 * Holds the display data for a showcase entry on top of the shared banner state. The id and type
 * go to the superclass constructor. Every other value is a plain field that is filled afterwards
 * through its setter and read back through its getter. No setter checks or transforms its input,
 * and no field depends on another, so setters can be called in any order.
 */
package ru.pelraro.android.adman.models.banners;

public class ShowcaseBanner extends AbstractBanner {

  /**
   * Display flags: each starts false and changes only through its own setter.
   */
  private boolean isItemHighlight;
  private boolean isRequireCategoryHighlight;
  private boolean isRequireWifi;
  private boolean isMain;
  private boolean isSubItem;
  private boolean isBanner;
  private boolean hasNotification;

  /**
   * Icon locations in a normal and an HD variant; both stay null until set.
   */
  private String iconUrl;
  private String iconHDUrl;

  private String status;
  private String title;
  private String labelType;
  private String paidType;
  private String description;
  /**
   * Kept exactly as given, since no range is enforced, so negative values or NaN are stored
   * unchanged.
   */
  private float rating;
  private int votes;
  private String coinsIconUrl;
  private String coinsIconHDUrl;
  /**
   * Packed 32-bit color ints, and the only fields with non-default initial values, so a banner
   * whose colors are never set still reports these values rather than 0.
   */
  private int coinsIconBgColor = 0xfff7921e;
  private int coinsIconTextColor = 0xffffffff;

  /**
   * Starts at 0, so a count that was never set reads the same as an explicit zero.
   */
  private int coins;
  private String bubbleId;
  /**
   * Starts at 0, so 0 cannot be told apart from a value that was never set.
   */
  private int mrgsId;

  /**
   * Passes id and type straight to AbstractBanner; every other field keeps its initial value until
   * the matching setter runs.
   */
  public ShowcaseBanner(String id, String type) {
    super(id, type);
  }

  public String getBubbleId() {
    return bubbleId;
  }

  public int getCoins() {
    return coins;
  }

  public int getCoinsIconBgColor() {
    return coinsIconBgColor;
  }

  public String getCoinsIconHDUrl() {
    return coinsIconHDUrl;
  }

  public int getCoinsIconTextColor() {
    return coinsIconTextColor;
  }

  public String getCoinsIconUrl() {
    return coinsIconUrl;
  }

  public String getDescription() {
    return description;
  }

  public String getIconHDUrl() {
    return iconHDUrl;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getLabelType() {
    return labelType;
  }

  public int getMrgsId() {
    return mrgsId;
  }

  public String getPaidType() {
    return paidType;
  }

  public float getRating() {
    return rating;
  }

  public String getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public int getVotes() {
    return votes;
  }

  public boolean isBanner() {
    return isBanner;
  }

  /**
   * The getter name joins the is prefix to the field name, which is why it reads
   * isHasNotification.
   */
  public boolean isHasNotification() {
    return hasNotification;
  }

  public boolean isItemHighlight() {
    return isItemHighlight;
  }

  public boolean isMain() {
    return isMain;
  }

  public boolean isRequireCategoryHighlight() {
    return isRequireCategoryHighlight;
  }

  public boolean isRequireWifi() {
    return isRequireWifi;
  }

  public boolean isSubItem() {
    return isSubItem;
  }

  public void setBanner(boolean isBanner_) {
    this.isBanner = isBanner_;
  }

  public void setBubbleId(String bubbleId_) {
    this.bubbleId = bubbleId_;
  }

  public void setCoins(int coins_) {
    this.coins = coins_;
  }

  /**
   * Replaces the initial color outright; passing 0 stores 0 rather than restoring the default.
   */
  public void setCoinsIconBgColor(int coinsIconBgColor_) {
    this.coinsIconBgColor = coinsIconBgColor_;
  }

  public void setCoinsIconHDUrl(String coinsIconHDUrl_) {
    this.coinsIconHDUrl = coinsIconHDUrl_;
  }

  public void setCoinsIconTextColor(int coinsIconTextColor_) {
    this.coinsIconTextColor = coinsIconTextColor_;
  }

  public void setCoinsIconUrl(String coinsIconUrl_) {
    this.coinsIconUrl = coinsIconUrl_;
  }

  public void setDescription(String description_) {
    this.description = description_;
  }

  public void setHasNotification(boolean hasNotification_) {
    this.hasNotification = hasNotification_;
  }

  public void setIconHDUrl(String iconHDUrl_) {
    this.iconHDUrl = iconHDUrl_;
  }

  public void setIconUrl(String iconUrl_) {
    this.iconUrl = iconUrl_;
  }

  public void setItemHighlight(boolean isItemHighlight_) {
    this.isItemHighlight = isItemHighlight_;
  }

  public void setLabelType(String labelType_) {
    this.labelType = labelType_;
  }

  public void setMain(boolean isMain_) {
    this.isMain = isMain_;
  }

  public void setMrgsId(int mrgsId_) {
    this.mrgsId = mrgsId_;
  }

  public void setPaidType(String paidType_) {
    this.paidType = paidType_;
  }

  public void setRating(float rating_) {
    this.rating = rating_;
  }

  public void setRequireCategoryHighlight(boolean isRequireCategoryHighlight_) {
    this.isRequireCategoryHighlight = isRequireCategoryHighlight_;
  }

  public void setRequireWifi(boolean isRequireWifi_) {
    this.isRequireWifi = isRequireWifi_;
  }

  public void setStatus(String status_) {
    this.status = status_;
  }

  public void setSubItem(boolean isSubItem_) {
    this.isSubItem = isSubItem_;
  }

  public void setTitle(String title_) {
    this.title = title_;
  }

  public void setVotes(int votes_) {
    this.votes = votes_;
  }
}

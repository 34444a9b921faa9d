/*
 * Supplies a title string and a subtitle string.
 */
package app.main.binding;

public interface TitleProvider {
    String getTitle2();
    String getSubtitle();

}

/*
 * Mutable holder for one text string, null until assigned.
 */
package app.model;

public final class Label {

    public String text;

    public Label() {    }
}

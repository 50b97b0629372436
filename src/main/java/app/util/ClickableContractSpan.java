/*
 * Same blue, underline-free link look as ClickableSpanText; subclasses still have to supply
 * onClick.
 */
package app.util;

/**
 * The link to the contract list inside an empty-list hint.
 */
public abstract class ClickableContractSpan extends ClickableSpanText {

    public ClickableContractSpan(String text) {
        super(text);
    }
}

/*
 * Immutable telephone result of kind TEL with a name, a label and a number, and its text form
 * includes the name and the number but not the label.
 */
package app.uri;

public final class TelResult extends ParsedResult {

    public final String name;
    public final String label;
    public final String number;

    public TelResult(String name, String label, String number) {

        super(Kind.TEL);
        this.name = name;
        this.label = label;
        this.number = number;
    }

    @Override
    public String toText() {
        StringBuilder result = new StringBuilder(20);
        appendField(name, result);
        appendField(number, result);
        return result.toString();
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }

}

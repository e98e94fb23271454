/*
 * Maps each text style name to its ampersand-prefixed legacy formatting code.
 */
package garvotix.fantasticchat.utils.Storage;

public enum EnumFormats {

    bold("&l"),
    underline("&n"),
    italic("&o"),
    magic("&k"),
    strike("&m");

    private String formatCode;

    EnumFormats(String formatCode) {
        this.formatCode = formatCode;
    }

    public String getFormatCode() {
        return formatCode;
    }

}

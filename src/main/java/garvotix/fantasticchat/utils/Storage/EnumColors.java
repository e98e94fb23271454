/*
 * Maps each color name to its ampersand-prefixed legacy color code. The sixteen constants cover
 * the digits 0 to 9 and the letters a to f.
 */
package garvotix.fantasticchat.utils.Storage;

public enum EnumColors {

    //bukkit colors
    white("&f"),
    yellow("&e"),
    lightpurple("&d"),
    red("&c"),
    green("&a"),
    blue("&9"),
    darkgray("&8"),
    aqua("&b"),
    gray("&7"),
    gold("&6"),
    darkpurple("&5"),
    darkred("&4"),
    darkaqua("&3"),
    darkgreen("&2"),
    darkblue("&1"),
    black("&0");

    private String colorCode;

    EnumColors(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getColorCode() {
        return colorCode;
    }

}

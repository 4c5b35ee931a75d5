/*
 * Holds one entry's name and image URL as parsed from the dashboard JSON; it has no setters, so
 * neither value changes after construction.
 */
package creative.nastarecipies.custom;

/**
 * One recipe of the dashboard list: its name and the URL of its picture.
 */
public class Element {
    private String name;
    private String image;

    public Element(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

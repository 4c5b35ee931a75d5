/*
 * A row-click callback that receives the tapped position, the full list and the row's image as PNG
 * bytes.
 */
package creative.nastarecipies.custom;

import java.util.ArrayList;

public interface OnClikData {
    void onClickData(int position, ArrayList<Element> elements, byte[] byteArray);
}

/*
 * Static strings for backend requests: a base URL and path pieces.
 */
package creative.nastarecipies.custom;

public class Constants
{
	public static String MainUrl="http://backend.example/iplapp/api/";
	public static String AppID ="";
	public static String Apps ="app";
	public static String DashBoard ="dashboard/";

}

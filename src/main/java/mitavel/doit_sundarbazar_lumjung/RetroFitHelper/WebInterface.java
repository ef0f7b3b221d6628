/*
 * Empty interface with no methods; instances come from WebClient.getWebClient.
 */
package mitavel.doit_sundarbazar_lumjung.RetroFitHelper;

public interface WebInterface {
}

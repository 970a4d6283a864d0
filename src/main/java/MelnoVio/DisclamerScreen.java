/*
 * The disclaimer screen: a short text, drawn, laid out and handled as the help screen is.
 */
package MelnoVio;

public class DisclamerScreen extends HelpScreen {

    public DisclamerScreen(MenuCanvas parent) {
        super(parent);
        helpText = "Disclaimer : !" +
                   "This game is provided as is, without warranty of any kin d. ! " +
                   "The ads shown are served by third parties, and their content and links are their own.";
    }
}

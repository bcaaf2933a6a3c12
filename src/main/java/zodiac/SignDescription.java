/*
 * A plain mutable holder of four strings; nothing here fills, checks or defaults them.
 */
package zodiac;

/**
 * A zodiac sign's texts as ZodiacSignDefinition shows them: title, symbol, description and dates.
 */
public final class SignDescription
{
	public String title;
	public String symbol;
	public String description;
	public String dates;
}

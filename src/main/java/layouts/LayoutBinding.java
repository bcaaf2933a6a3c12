/*
 * Two constructors are told apart only by argument count, since every parameter is a View: seven
 * arguments reuse content as root, and eight take root explicitly.
 */
package layouts;

import android.view.View;

/**
 * Views of a screen built by hand: the zodiac sign definition (R.layout.layout) and the consent
 * screen (R.layout.layout_consent_info). The callers cast each field to its view's type.
 */
public final class LayoutBinding
{
	public final View root;
	public final View header;
	public final View content;
	public final View caption;
	public final View detail;
	public final View body;
	public final View footer;
	public final View label;
	
	/**
	 * ZodiacSignDefinition's order; the root is the content view.
	 */
	public LayoutBinding(View body, View label, View caption, View detail, View header, View content, View footer)
	{
		// In this form root and content are the same object, so changing the properties of one
		// changes the other.
		this.root = content;
		this.header = header;
		this.content = content;
		this.caption = caption;
		this.detail = detail;
		this.body = body;
		this.footer = footer;
		this.label = label;
	}
	
	/**
	 * AppInfoFragment's order.
	 */
	public LayoutBinding(View root, View header, View content, View detail, View body, View footer, View label, View caption)
	{
		// Here caption is the last argument, while the seven-argument form takes it third.
		this.root = root;
		this.header = header;
		this.content = content;
		this.caption = caption;
		this.detail = detail;
		this.body = body;
		this.footer = footer;
		this.label = label;
	}
}

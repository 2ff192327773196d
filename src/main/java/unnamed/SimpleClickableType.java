/*
 * Button type whose identifier is the fixed string "SIMPLE_CLICKABLE".
 */
package unnamed;

public final class SimpleClickableType implements Button
{
	@Override
	public final String getId()
	{
		return "SIMPLE_CLICKABLE";
	}
}

package tiny.lib.misc.app.renderer;

import tiny.lib.misc.app.ItemRenderer;

/**
 * Base of the item renderers.
 */
public abstract class BaseItemRenderer implements ItemRenderer
{
}

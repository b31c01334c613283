package tiny.lib.misc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fills the field with the content view of the given id ("R.id.name"), or null when the layout has
 * none. With clickable, the owner (a View.OnClickListener) gets the view's clicks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewById
{
	String id();

	boolean clickable() default false;
}

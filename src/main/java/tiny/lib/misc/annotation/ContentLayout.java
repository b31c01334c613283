package tiny.lib.misc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout ("R.layout.name") an activity or fragment sets as its content. Inherited, so a
 * subclass without its own annotation uses its superclass's layout.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentLayout
{
	String layout();
}

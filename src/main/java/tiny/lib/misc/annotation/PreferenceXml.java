package tiny.lib.misc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The preference screen ("R.xml.name") a preference activity loads, and the string ("R.string.name")
 * whose value names the SharedPreferences file it is stored in; empty keeps the default file.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PreferenceXml
{
	String xml();

	String name() default "";
}

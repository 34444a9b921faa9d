/*
 * Walks the resource-id holder classes by reflection and checks, in a Robolectric app, that each
 * static int constant points at a resource with the same type and entry name. Names the package
 * does not define are skipped, unless their holder is listed in NEW, whose constants must all
 * resolve. A floor on the number checked keeps the test from passing while checking almost
 * nothing. A last lookup checks that a styleable index selects the matching attribute.
 */
package app.resources2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceConstantsTest {

    /** R's nested holders by resource type; their fields include the inherited constants. */
    private static final Map<Class<?>, String> TYPES = Map.ofEntries(
            Map.entry(R.string.class, "string"), Map.entry(R.StringResources.class, "plurals"),
            Map.entry(R.id.class, "id"), Map.entry(R.bool.class, "bool"),
            Map.entry(R.DimensionResources.class, "integer"), Map.entry(R.layout.class, "layout"),
            Map.entry(R.color.class, "color"), Map.entry(R.drawable.class, "drawable"),
            Map.entry(R.dimen.class, "dimen"), Map.entry(R.array.class, "array"),
            Map.entry(R.style.class, "style"), Map.entry(R.anim.class, "anim"),
            Map.entry(R.animator.class, "animator"), Map.entry(IdResources.class, "menu"),
            Map.entry(MipmapResources.class, "mipmap"), Map.entry(XmlResources.class, "xml"));

    /** Holders written for the app's own names: every one of their constants must resolve. */
    private static final List<Class<?>> NEW = List.of(LayoutIds.class, ColorIds.class, DimenRes.class,
            ArrayRes.class, DrawableIds.class, StyleIds.class, R.anim.class, R.animator.class);

    @Test
    public void everyConstantNamesAResourceOfItsOwnNameAndType() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (Map.Entry<Class<?>, String> e : TYPES.entrySet()) {
            for (Field f : e.getKey().getFields()) {
                // Only static int fields count as resource ids; styleable arrays and other fields
                // are passed over.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                int value = f.getInt(null);
                String name = f.getName(), type = e.getValue();
                // Style names are dotted in XML but use underscores as Java fields, so styles are
                // tried both ways; a constant AppTheme_Dark would also be looked up as
                // AppTheme.Dark.
                String xmlName = type.equals("style") ? name.replace('_', '.') : name;
                // getIdentifier returns 0 when nothing matches, so OR-ing the two lookups is
                // non-zero if either spelling exists.
                int defined = res.getIdentifier(name, type, "org.meldafen.ecdc")
                        | res.getIdentifier(xmlName, type, "org.meldafen.ecdc");
                boolean mustResolve = NEW.contains(f.getDeclaringClass());
                if (defined == 0 && !mustResolve) continue; // a name neither the app nor a library defines
                checked++;
                // Type and entry are read back from the constant's own value, with dots turned
                // into underscores, so a constant whose value belongs to a different resource is
                // caught even when its name exists.
                String got = defined == 0 ? "nothing" : res.getResourceTypeName(value) + "/"
                        + res.getResourceEntryName(value).replace('.', '_');
                if (!got.equals(type + "/" + name)) wrong.add(f.getDeclaringClass().getSimpleName() + "." + name + " -> " + got);
            }
        }
        assertEquals("constants resolving elsewhere: " + wrong, 0, wrong.size());
        // Lower bound on constants checked, so an over-eager skip rule cannot let the test pass on
        // almost nothing.
        assertTrue(checked > 1500);
        int[] pie = R.styleable.PieGraph;
        // The index constant must pick the pieProgressPercent attribute id out of the PieGraph
        // array.
        assertEquals("pieProgressPercent", res.getResourceEntryName(pie[R.styleable.PieGraph_pieProgressPercent]));
    }
}

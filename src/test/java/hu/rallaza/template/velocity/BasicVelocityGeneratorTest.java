/*
 * Tests the Velocity merge: a $name reference is replaced by its map value, and an unclosed #if
 * directive makes generate throw instead of returning text.
 */
package hu.rallaza.template.velocity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Tests of the Velocity merge.
 */
public class BasicVelocityGeneratorTest {
    @Test
    public void mergesVariablesIntoTemplate() {
        Map<String, Object> objects = new HashMap<>();
        objects.put("name", "Anna");
        assertEquals("<p>Anna</p>", new BasicVelocityGenerator().generate("<p>$name</p>", objects));
    }

    @Test
    public void brokenTemplateThrows() {
        // RuntimeException also matches its subclasses, so any unchecked parse error passes.
        assertThrows(RuntimeException.class,
                () -> new BasicVelocityGenerator().generate("#if($name", new HashMap<>()));
    }
}

package hu.rallaza.template.velocity;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Velocity based generator for HTML rendering. One use only.
 *
 */
public class BasicVelocityGenerator {
    /**
     * Generate merged file data.
     * @param templateHTML The String-content of the HTML.
     * @param objects Key - Object variables to merge into the HTML.
     * @return The newly merged file converted to String.
     */
    public String generate(String templateHTML, Map<String, Object> objects) {
        // A fresh engine per call shares no configuration or cache between templates.
        VelocityEngine velocityEngine = new VelocityEngine();
        VelocityContext context = new VelocityContext(objects);

        try (StringWriter writer = new StringWriter()) {
            // evaluate reports a failed render by returning false, which is turned into an
            // exception here.
            if (!velocityEngine.evaluate(context, writer, "", templateHTML)) {
                throw new RuntimeException("Failed to process template.");
            }
            return writer.toString();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }
}

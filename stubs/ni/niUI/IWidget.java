/* Stand-in for the UI engine's widget type (ni.* engine, outside code). */
package ni.niUI;

public interface IWidget {
}

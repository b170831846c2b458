/* Stand-in for the UI engine library's handler of action requests (ni.* engine, outside code). */
package ni.library.message.handler;

public class BaseActionHandler extends MessageHandler {
}

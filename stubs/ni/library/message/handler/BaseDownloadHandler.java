/* Stand-in for the UI engine library's handler of data requests (ni.* engine, outside code). */
package ni.library.message.handler;

public class BaseDownloadHandler extends MessageHandler {
}

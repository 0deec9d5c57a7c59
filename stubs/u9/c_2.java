// Stand-in for the shrunk ProtocolViolationException of a bundled Rx library (u9.c_2).
package u9;

public final class c_2 extends IllegalStateException {
    public c_2() {
        super("A second disposable was handed to a slot that holds one.");
    }
}

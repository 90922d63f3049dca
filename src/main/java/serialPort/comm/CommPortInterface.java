package serialPort.comm;

/**
 * An open comm port; gnu.io.SerialPortInterface is the serial kind.
 */
public interface CommPortInterface {
}

package math.numerics;

/**
 * This <code>Exception</code> class was designed for use in all classes of the <code>numeric</code> package.
 */

public final class NumericMethodException extends RuntimeException {

  public int error_code;

    public double error_value;

  public NumericMethodException(){
  }

  public NumericMethodException(String message){
    super(message);
  }

  /**
   * Fields left unset by the other constructors stay 0 and 0.0.
   */
  public NumericMethodException(String message, int error_code, double error_value){
    super(message);
    this.error_code = error_code;
      this.error_value = error_value;
  }

  /**
   * With no message, super.getMessage() is null and the text starts with "null".
   */
  @Override
  public String getMessage(){
    return super.getMessage()+"\n"+" error code=" + error_code + "  error value=" + error_value;
  }

}

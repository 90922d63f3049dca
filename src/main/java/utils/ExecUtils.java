package utils;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExecUtils
{
  /**
   * A utility method for running commands.
   * This method handles command-line arguments.
   */
  public static String[] runCommand( String command ) throws IOException
  {

    // exec(String) splits the command at whitespace into program and arguments with no shell, so
    // quotes do not group an argument.
    ArrayList v = new ArrayList( );

    // Run a command
    Process p = Runtime.getRuntime( ).exec( command );
    // The error output is not returned.
    drainErrorStream( p );

    // Display results
    InputStream stdout = p.getInputStream( );
    BufferedReader reader = new BufferedReader( new InputStreamReader( stdout ) );
    String line = null;
    // Output is read to the end before waitFor, so the child does not stall on a full output pipe.
    while ( ( line = reader.readLine( ) ) != null )
    {
      v.add( line );
    }

    // Clean up if command running
    try
    {
      // An interrupt is reported and kept set; the exit value is checked only once the process
      // has ended.
      p.waitFor( );
    }
    catch ( InterruptedException ie )
    {
      System.err.println( "process was interrupted" );
      Thread.currentThread( ).interrupt( );
    }

    // Check result
    if ( !p.isAlive( ) && p.exitValue( ) != 0 )
    {
      // A non-zero exit is only reported; the lines read are still returned.
      System.err.println( "exit value was non-zero" );
    }

    // Close
    reader.close( );
    return ( String[] ) v.toArray( new String[0] );
  }

  /**
    * A utility method for running commands; collects the error output
    * followed by the standard output.
    */
  public static String[] executeCommand( String command ) throws IOException
  {
    Runtime runtime = Runtime.getRuntime( );
    Process process = null;
    String[] stringArray;
    java.util.Vector executeData = new java.util.Vector( );
    BufferedReader commandError =null;

    String line = null;

    process = runtime.exec( command );
    final Process p = process;
    // The standard output is read on a thread of its own while the error lines are read here, so
    // the child stalls on neither pipe.
    java.util.concurrent.FutureTask<java.util.Vector> output = new java.util.concurrent.FutureTask<>( ( ) -> {
      java.util.Vector v = new java.util.Vector( );
      readInputStream( p, v );
      return v;
    } );
    new Thread( output ).start( );
    commandError = new BufferedReader( new InputStreamReader( process.getErrorStream( ) ) );
    // The result holds all error lines first, then all standard output lines. The process is not
    // waited for.
    while ( ( line = commandError.readLine( ) ) != null )
    {
      executeData.addElement( line );
    }
    commandError.close( );
    try
    {
      executeData.addAll( output.get( ) );
    }
    catch ( Exception e )
    {
      throw new IOException( e );
    }

    stringArray = new String[executeData.size( )];
    executeData.copyInto( stringArray );
    return( stringArray );
  }

  /**
   * Read the standard output on the process.
   */
  public static void readInputStream( Process process, java.util.Vector executeData ) throws IOException
  {

    String line = null;

    BufferedReader commandOutput = null;
    commandOutput = new BufferedReader( new InputStreamReader( process.getInputStream( ) ) );
    while ( ( line = commandOutput.readLine( ) ) != null )
    {
      // Lines are appended to the caller's vector after whatever it already holds.
      executeData.addElement( line );
    }
    commandOutput.close( );
  }
  
  /**
   * Reads the process's error output to its end on a thread of its own, so the child does not
   * stall on a full error pipe.
   */
  private static void drainErrorStream( Process process )
  {
    new Thread( ( ) -> new BufferedReader( new InputStreamReader( process.getErrorStream( ) ) ).lines( ).count( ) ).start( );
  }

  public static void testListProperties()
  {

    Toolkit toolkit = Toolkit.getDefaultToolkit( );
    String[] names = ( String[] ) toolkit.getDesktopProperty( "" );
    System.out.println( "Supported windows property names:" );
    for ( int i = 0; i < names.length; i++ )
    {
      System.out.println( names[i] );
    }
  }

  public static void RunBatchFile( String inputFileName, String batchFileName ) throws IOException
  {
    // create a process for the batch file
    String s = null;
    // The names are joined with one space and split again at whitespace, so a name containing
    // spaces becomes several arguments.
    String command = batchFileName + " " + inputFileName;
    Process p = Runtime.getRuntime( ).exec( command );
    drainErrorStream( p );

    BufferedReader stdInput = new BufferedReader( new InputStreamReader( p.getInputStream( ) ) );

    while ( ( s = stdInput.readLine( ) ) != null )
    {
      // Each output line is echoed with a "dos:" prefix.
      System.out.println( "dos:" + s );
    }
    stdInput.close( );
  }
  
  public static void main(String[] args)
  {
    try
    {
      PrintUtils.print( ExecUtils.runCommand( "dir" ) );
    }
    catch ( IOException e )
    {
      e.printStackTrace( );
    }    
  }

}

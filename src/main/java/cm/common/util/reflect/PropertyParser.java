/*
 * Turns property text into typed values: parseValue picks a branch by the requested type, splits
 * array types on commas and parses each token through itself again. Byte, short, int and long text
 * goes to private helpers that try decimal first and then hexadecimal. Type names held as text are
 * resolved through PRIMITIVE_TYPES_BY_NAME before ReflectUtil.classForName. Null text gives null,
 * and exceptions raised while parsing are passed to ErrorHandler.failWith with the type and text.
 */
package cm.common.util.reflect;

import app.common.util.impl.IntHolder;
import cm.common.util.lang.ErrorHandler;
import cm.common.util.io.PropertyUtils;

import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Utility class for parsing from String property values into java intrinsic property types.
 */
public final class PropertyParser
{
    /**
     * List of supported run-time types of property values.
     */
    public static final Class< ? >[]       SUPPORTED_TYPES        = {
        boolean.class, Boolean.class,
        byte.class, Byte.class,
        char.class, Character.class,
        double.class, Double.class,
        float.class, Float.class,
        int.class, Integer.class,
        long.class, Long.class,
        short.class, Short.class,
        String.class,
        Class.class,
        Enum.class,
        Properties.class,
        URL.class,

        IntHolder.class,
                            };

    /**
     * Maps exact lower-case names to classes so Class-typed properties can name primitives, which
     * Class.forName cannot load; "string" maps to String.class too, while "Int" or "STRING" find
     * no match and go to class loading.
     */
    static final Map< String, Class< ? >>  PRIMITIVE_TYPES_BY_NAME = new HashMap< String, Class< ? >>( );

    static
    {
        PRIMITIVE_TYPES_BY_NAME.put( "boolean", boolean.class );
        PRIMITIVE_TYPES_BY_NAME.put( "byte", byte.class );
        PRIMITIVE_TYPES_BY_NAME.put( "char", char.class );
        PRIMITIVE_TYPES_BY_NAME.put( "double", double.class );
        PRIMITIVE_TYPES_BY_NAME.put( "float", float.class );
        PRIMITIVE_TYPES_BY_NAME.put( "int", int.class );
        PRIMITIVE_TYPES_BY_NAME.put( "long", long.class );
        PRIMITIVE_TYPES_BY_NAME.put( "short", short.class );

        PRIMITIVE_TYPES_BY_NAME.put( "string", String.class );
    }

    /**
     * Returns null for null or blank text. Otherwise tries decimal and, on NumberFormatException,
     * reads hexadecimal: "0x1F" gives 31, "#ff" and "ff" give 255, and "10" stays decimal 10. The
     * text itself is not trimmed, and a failure in the hexadecimal fallback is not caught here, so
     * it reaches the caller.
     */
    private static Long parseLong( final String value )
    {
        Long result = null;
        if ( ( value != null ) && ( value.trim( ).length( ) > 0 ) )
        {
            try
            {
                result = Long.valueOf( value );
            }
            catch ( final NumberFormatException nfe )
            {
                // Only the lower-case "0x" prefix is stripped; other text, including a leading
                // minus, is read whole as hexadecimal, so "-ff" gives -255.
                if ( value.startsWith( "0x" ) )
                {
                    result = Long.valueOf( Long.parseLong( value.substring( 2 ), 16 ) );
                }
                else if ( value.startsWith( "#" ) )
                {
                    result = Long.valueOf( Long.parseLong( value.substring( 1 ), 16 ) );
                }
                else
                {
                    result = Long.valueOf( Long.parseLong( value, 16 ) );
                }
            }
        }
        return result;
    }

    /**
     * Build populated value of given type from string. Note that this function is very fragile so:
     * <ol>
     * <li>you have to check that type of a requested value is supported (must be within SUPPORTED_TYPES list);</li>
     * <li>you have to make sure that string value passed is a valid type specification;</li>
     * <li>generic types are left for client optimization and no checks are performed by this function;</li>
     * </ol>
     *
     * @param svalue - textual representation of a run-time object;
     * @param type   - type of object run-time representation; if an array then an array of run-time objects of a component type is created;
     * @param <T>    any Type from SUPPORTED_TYPES;
     * @return a run-time instance of a supported property type or an array of one of supported property types;
     */
    public static< T > T parseValue( final String svalue, final Class< T > type )
    {
        // Stays null for null text; the array branch assigns it before any element is parsed.
        Object result = null;

        try
        {
            if ( svalue == null )
            {
                // NOTE: null text yields null value
            }
            else if ( type.isArray( ) )
            {
                final Class< ? > elemType = type.getComponentType( );

                final boolean primitive = ReflectUtils.isPrimitiveOrWrapper( elemType );

                // StringTokenizer skips empty tokens, so "1,,2" yields a two-element array and
                // empty text a zero-length one.
                final StringTokenizer st = new StringTokenizer( svalue, "," );
                final int length = st.countTokens( );
                result = Array.newInstance( elemType, length );
                for ( int i = 0; i < length; i++ )
                {
                    String elemStr = st.nextToken( );
                    // Stripping keeps only digits, '-' and '.', so " $5" becomes "5" but "0x1F"
                    // becomes "01" and parses as 1; a token left empty parses to null, which
                    // Array.set rejects for a primitive component type.
                    if ( primitive )
                    {
                        // NOTE: remove all extra non-numeric chars (dollar sign etc.)
                        elemStr = elemStr.replaceAll( "[^0-9-.]", "" );
                    }

                    // Each element goes through this same method with the component type, so
                    // element text follows the rules of the matching single-value branch.
                    Array.set( result, i, parseValue( elemStr, elemType ) );
                }
            }
            else if ( type.isEnum( ) )
            {
                // Enum.valueOf needs the exact constant name; an unknown or differently cased name
                // throws IllegalArgumentException, which the outer catch reports.
                @SuppressWarnings( { "unchecked", "rawtypes" } )
                final Object enumResult = Enum.valueOf( (Class) type, svalue );
                result = enumResult;
            }
            else if ( PropertyParser.isAssignableFromEither( type, Boolean.TYPE, Boolean.class ) )
            {
                // The branch tests use type.isAssignableFrom, so a requested supertype also
                // matches: asking for Object.class lands here first and "1" comes back as
                // Boolean.TRUE. Besides "0" and "1", Boolean.valueOf gives true only for "true" in
                // any case.
                if ( "0".equals( svalue ) )
                {
                    result = Boolean.FALSE;
                }
                else if ( "1".equals( svalue ) )
                {
                    result = Boolean.TRUE;
                }
                else
                {
                    result = Boolean.valueOf( svalue );
                }
            }
            else if ( PropertyParser.isAssignableFromEither( type, Byte.TYPE, Byte.class ) )
            {
                result = parseByte( svalue );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Character.TYPE, Character.class ) )
            {
                // Only the first character is kept, so "abc" gives 'a'; empty text throws
                // StringIndexOutOfBoundsException into the outer catch.
                result = Character.valueOf( svalue.charAt( 0 ) );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Double.TYPE, Double.class ) )
            {
                result = Double.valueOf( svalue );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Float.TYPE, Float.class ) )
            {
                result = Float.valueOf( svalue );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Integer.TYPE, Integer.class ) )
            {
                // Unlike double and float, the integral branches accept hexadecimal through the
                // helpers, and blank text gives null rather than an error.
                result = parseInteger( svalue );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Long.TYPE, Long.class ) )
            {
                result = parseLong( svalue );
            }
            else if ( PropertyParser.isAssignableFromEither( type, Short.TYPE, Short.class ) )
            {
                result = parseShort( svalue );
            }
            else if ( type.isAssignableFrom( String.class ) )
            {
                result = svalue;
            }
            else if ( type.isAssignableFrom( Class.class ) )
            {
                // Primitive names are looked up first, so "int" gives int.class; any other text is
                // loaded by name through ReflectUtil.classForName.
                if ( PRIMITIVE_TYPES_BY_NAME.containsKey( svalue ) )
                {
                    result = PRIMITIVE_TYPES_BY_NAME.get( svalue );
                }
                else
                {
                    result = ReflectUtil.classForName( svalue );
                }
            }
            else if ( type.isAssignableFrom( IntHolder.class ) )
            {
                // Only decimal text is accepted here, without the hexadecimal fallback of the int
                // branch.
                result = new IntHolder( Integer.valueOf( svalue ) );
            }
            else if ( type.isAssignableFrom( Properties.class ) )
            {
                result = ( svalue != null ) ? PropertyUtils.parseProperties( svalue ) : null;
            }
            else if ( type.isAssignableFrom( URL.class ) )
            {
                try
                {
                    result = new URL( svalue );
                }
                catch ( final MalformedURLException e )
                {
                    ErrorHandler.failWith( "Failed to create URL: " + svalue, e );
                }
            }
            else
            {
                // Thrown inside the try, so it is reported through the catch below like any parse
                // failure.
                throw new RuntimeException( "Invalid property class: " + type );
            }
        }
        catch ( final Exception e )
        {
            // Catches every Exception from the branches, including NumberFormatException from the
            // hexadecimal fallbacks; if failWith returns, result keeps whatever was assigned
            // before, which for arrays is the partly filled array.
            ErrorHandler.failWith( "Failed get value of class " + type + " from text: " + svalue, e );
        }

        // For a primitive class such as int.class, T is the wrapper, so the caller receives an
        // Integer or null.
        @SuppressWarnings( { "unchecked", "rawtypes" } )
        final T castResult = (T) result;
        return castResult;

    }

    /**
     * True when type is c1, c2 or a supertype of either; a primitive class matches only itself,
     * not its wrapper.
     */
    private static boolean isAssignableFromEither( final Class< ? > type, final Class< ? > c1, final Class< ? > c2 )
    {
        return type.isAssignableFrom( c1 ) || type.isAssignableFrom( c2 );
    }

    /**
     * @param clazz      - assignable class from;
     * @param candidates - an array of assignable (candidates) classes;
     * @return TRUE if the specified class is assignable from any class in the specified array;
     */
    public static boolean isAssignableFromAny( final Class< ? > clazz, final Class< ? >... candidates )
    {
        // Stops at the first candidate the class is assignable from; with no candidates the result
        // is false.
        boolean result = false;
        int i = 0;
        while ( !result && i < candidates.length )
        {
            result = clazz.isAssignableFrom( candidates[ i++ ] );
        }
        return result;
    }

    /**
     * Parses a decimal value, falling back to hexadecimal (with "0x", "#" or no prefix).
     *
     * @param value string
     * @return Integer value
     */
    private static Integer parseInteger( final String value )
    {
        Integer result = null;
        if ( ( value != null ) && ( value.trim( ).length( ) > 0 ) )
        {
            try
            {
                result = Integer.valueOf( value );
            }
            catch ( final NumberFormatException nfe )
            {
                // Same fallback as parseLong but held to int range, so "#ff" gives 255 while
                // "0xffffffff" throws instead of wrapping to -1.
                if ( value.startsWith( "0x" ) )
                {
                    result = Integer.valueOf( Integer.parseInt( value.substring( 2 ), 16 ) );
                }
                else if ( value.startsWith( "#" ) )
                {
                    result = Integer.valueOf( Integer.parseInt( value.substring( 1 ), 16 ) );
                }
                else
                {
                    result = Integer.valueOf( Integer.parseInt( value, 16 ) );
                }
            }
        }
        return result;
    }

    /**
     * Returns null for null or blank text, otherwise decimal then hexadecimal as in parseLong with
     * short range enforced: "7fff" gives 32767 and "#8000" throws.
     */
    private static Short parseShort( final String value )
    {
        Short result = null;
        if ( ( value != null ) && ( value.trim( ).length( ) > 0 ) )
        {
            try
            {
                result = Short.valueOf( value );
            }
            catch ( final NumberFormatException nfe )
            {
                if ( value.startsWith( "0x" ) )
                {
                    result = Short.valueOf( Short.parseShort( value.substring( 2 ), 16 ) );
                }
                else if ( value.startsWith( "#" ) )
                {
                    result = Short.valueOf( Short.parseShort( value.substring( 1 ), 16 ) );
                }
                else
                {
                    result = Short.valueOf( Short.parseShort( value, 16 ) );
                }
            }
        }
        return result;
    }

    /**
     * Same scheme for bytes: "7f" gives 127, "12" stays decimal 12, and "#ff" throws
     * NumberFormatException because 255 exceeds Byte.MAX_VALUE.
     */
    private static Byte parseByte( final String value )
    {
        Byte result = null;
        if ( ( value != null ) && ( value.trim( ).length( ) > 0 ) )
        {
            try
            {
                result = Byte.valueOf( value );
            }
            catch ( final NumberFormatException nfe )
            {
                if ( value.startsWith( "0x" ) )
                {
                    result = Byte.valueOf( Byte.parseByte( value.substring( 2 ), 16 ) );
                }
                else if ( value.startsWith( "#" ) )
                {
                    result = Byte.valueOf( Byte.parseByte( value.substring( 1 ), 16 ) );
                }
                else
                {
                    result = Byte.valueOf( Byte.parseByte( value, 16 ) );
                }
            }
        }
        return result;
    }

}

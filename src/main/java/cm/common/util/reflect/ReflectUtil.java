package cm.common.util.reflect;

import cm.common.util.array.ArrayUtils;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;
import cm.common.util.lang.ErrorHandler;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Reflection helper methods.
 */
public final class ReflectUtil
{
    /**
     * Maps each of the eight primitive types to its wrapper, e.g. int.class to Integer.class. void
     * has no entry, so a lookup for it yields null.
     */
    static final Map< Class< ? >, Class< ? >> primitiveToWrapper = new HashMap< Class< ? >, Class< ? >>();
    static
    {
        primitiveToWrapper.put( Boolean.TYPE, Boolean.class );
        primitiveToWrapper.put( Byte.TYPE, Byte.class );
        primitiveToWrapper.put( Character.TYPE, Character.class );
        primitiveToWrapper.put( Double.TYPE, Double.class );
        primitiveToWrapper.put( Float.TYPE, Float.class );
        primitiveToWrapper.put( Integer.TYPE, Integer.class );
        primitiveToWrapper.put( Long.TYPE, Long.class );
        primitiveToWrapper.put( Short.TYPE, Short.class );
    }

    private static final ReflectCache cache;
    public static final Method equalsMethod;
    public static final Method toStringMethod;

    static
    {
        cache = new ReflectCache();

        equalsMethod = cache.findMethod( Object.class, "equals", Object.class );
        toStringMethod = cache.findMethodVarargs( Object.class, "toString", new Class< ? >[0] );
    }

    /**
     * Loads the specified class using the class loader that was used to
     * load this class. If class can not be found on classpath then
     * will return null.
     *
     * @param <T>   class
     * @param expectedResultType expected class/interface type.
     * @param fqn   name
     * @return class
     */
    @SuppressWarnings( "unchecked" )
    public static < T > Class< T > loadClass( final Class< T > expectedResultType, final String fqn )
    {
        try
        {
            // initialize=true runs the class's static initializers before the assignability check,
            // so a class that is then rejected has still been initialized.
            final Class< T > cls = (Class< T >) Class.forName( fqn, true, ReflectUtil.class.getClassLoader() );

            // perform extra check
            if ( !expectedResultType.isAssignableFrom( cls ) )
            {
                // This is thrown inside the try, so it also goes through ErrorHandler.rethrow
                // below.
                throw new IllegalArgumentException( expectedResultType + " is not assignable from " + cls );
            }

            return cls;
        }
        catch ( final Exception e )
        {
            ErrorHandler.rethrow( e );
            // Reached only if ErrorHandler.rethrow returns normally. The method needs a return
            // after that ordinary call.
            return null;
        }
    }

    /**
     * This method could be used to detect top-level generic (form super) argument (i.e. Dao<ENTITY>).
     */
    @SuppressWarnings( "unchecked" )
    public static < T > Class< T > getSuperTypeArgument( final Object target )
    {

        // Only the runtime class's direct generic superclass is read, so a subclass must fix the
        // argument. For an anonymous new Dao<User>(){} this gives User. A plain new Dao<User>()
        // has Object as superclass and yields null.
        final Type superType = target.getClass().getGenericSuperclass();
        return resolveTypeArgument( superType, 0 );
    }

    /**
     * Searching for a class by given name.
     *
     * @param className name
     */
    @SuppressWarnings( "unchecked" )
    public static < T > Class< T > classForName( final String className )
    {
        Class< T > result = null;
        try
        {
            // Catches Throwable, so initializer errors and missing-class errors also go to
            // failWith. null is returned only if failWith returns.
            result = (Class< T >) Class.forName( className, true, ReflectUtil.class.getClassLoader() );
        }
        catch ( final Throwable t )
        {
            ErrorHandler.failWith( "Class retrieval failed for name: " + className, t );
        }

        return result;
    }

    /**
     * <p>Resolves a type argument index for a type.</p>
     *
     * @param type  the type to resolve the type variable for.
     * @param index the extends type parameter index.
     * @return return the type's type argument or <code>null</code> if the
     * argument class cannot be determined.
     */
    @SuppressWarnings( "unchecked" )
    public static < T > Class< T > resolveTypeArgument( final Type type, final int index )
    {
        // Walks up superclasses to the first parameterized type and reads argument index there,
        // without looking further up. It returns null when the hierarchy ends first, or when that
        // argument is a type variable or wildcard. An argument such as List<String> yields its raw
        // class List. An index past the argument count throws ArrayIndexOutOfBoundsException,
        // which is not caught.
        Type current = type;
        Class< T > result = null;
        try
        {
            while ( true )
            {
                if ( current instanceof ParameterizedType )
                {
                    final Type argType = ( (ParameterizedType) current ).getActualTypeArguments()[ index ];
                    if ( argType instanceof Class )
                    {
                        result = (Class) argType;
                    }
                    else if ( argType instanceof ParameterizedType )
                    {
                        final ParameterizedType argT = (ParameterizedType) argType;
                        if ( argT.getRawType() instanceof Class )
                        {
                            result = (Class) ( (ParameterizedType) argType ).getRawType();
                        }
                    }
                    else
                    {
                        current = null;
                    }
                }
                else if ( current instanceof Class )
                {
                    current = ( (Class) current ).getGenericSuperclass();
                }
                else
                {
                    current = null;
                }

                if ( current == null )
                {
                    return null;
                }

                if ( result != null )
                {
                    break;
                }
            }
        }
        catch ( final TypeNotPresentException e )
        {
            // the missing type's name is carried by the cause's message
            final String cn = ( (ClassNotFoundException) e.getCause() ).getMessage();
            // Reading type arguments throws TypeNotPresentException when a named class cannot be
            // loaded. That name is retried once with this class's loader.
            try
            {
                result = (Class< T >) Class.forName( cn, true, ReflectUtil.class.getClassLoader() );
            }
            catch ( final Exception e2 )
            {
                ErrorHandler.rethrow( e2 );
            }
        }

        if ( result == null )
        {
            // Reached with null only when the retry path leaves result unset.
            throw new NullPointerException( "Unable to resolve generic type for '" + current + "' at index '" + index
                    + "'" );
        }

        return result;
    }

    /**
     * Creates new instance of object via reflection using default no-arg constructor.
     *
     * @param <T>  class type
     * @param type class type
     * @return an instance of specified type
     */
    @SuppressWarnings( "unchecked" )
    public static < T > T newInstance( final Class< T > type )
    {
        try
        {
            // Requires a no-arg constructor accessible from this class.
            return type.newInstance();
        }
        catch ( final Exception e )
        {
            ErrorHandler.rethrow( e );
        }

        return null;
    }

    /**
     * Getting field value from the specified target.
     *
     * @param <T>       field value type
     * @param field     field to retrieve a value from
     * @param targetObj target object
     * @return field value
     */
    @SuppressWarnings( "unchecked" )
    public static < T > T getFieldValue( final Field field, final Object targetObj )
    {
        // Accessibility is switched back to false in finally, whatever it was before this call.
        field.setAccessible( true );
        try
        {
            return (T) field.get( targetObj );
        }
        catch ( final Exception e )
        {
            ErrorHandler.failWith( "Failed to retrieve value of field " + field + " on target " + targetObj, e );
        }
        finally
        {
            field.setAccessible( false );
        }
        return null;
    }

    public static String dumpFields( final Object obj, final String fieldSeparator )
    {
        final Class< ? > cls = obj.getClass();

        final StringBuilder buf = new StringBuilder();

        appendFields( buf, cls, obj, fieldSeparator );

        return buf.toString();
    }

    public static String dumpList( final List< ? > lst, final String rowSeparator, final String fieldSeparator )
    {
        final StringBuilder buf = new StringBuilder();

        for ( final Object obj : lst )
        {
            // A null element in lst throws NullPointerException here.
            appendFields( buf, obj.getClass(), obj, fieldSeparator );
            // rowSeparator follows every row, including the last.
            buf.append( rowSeparator );
        }

        return buf.toString();
    }

    /**
     * Appends public fields of the object as name=value pairs.
     */
    private static void appendFields( final StringBuilder buf, final Class< ? extends Object > cls,
                                      final Object obj, final String fieldSeparator )
    {
        for ( final Field field : ReflectUtils.getAllFields( cls ) )
        {
            if ( Modifier.isPublic( field.getModifiers() ) )
            {
                buf.append( field.getName() );
                buf.append( '=' );
                ArrayUtils.appendArray( buf, (Object) getFieldValue( field, obj ) );

                // The separator follows every field, including the last. A null separator writes
                // the pairs back to back.
                if ( fieldSeparator != null )
                {
                    buf.append( fieldSeparator );
                }
            }
        }
    }

    /**
     * Setting field value on a target
     *
     * @param value     value to set on target
     * @param field     field
     * @param targetObj target on which field value must be set; void returned
     * @throws AssertionError field is a final one (when assertions are enabled)
     */
    public static void setFieldValue( final Field field, final Object value, final Object targetObj )
    {
        // Checked only when assertions are enabled. Otherwise a final field goes straight to
        // Field.set.
        assert ( !Modifier.isFinal( field.getModifiers() ) ) : "Must not set assign final field value: " + field;

        field.setAccessible( true );
        try
        {
            field.set( targetObj, value );
        }
        catch ( final Exception e )
        {
            ErrorHandler.failWith( "Failed to set value of field " + field + " on target " + targetObj + " value = " + value, e );
        }
        finally
        {
            field.setAccessible( false );
        }
    }

    /**
     * Creating an array of given element type and length
     *
     * @param elemType element type
     * @param length   array length
     * @return array
     */
    @SuppressWarnings( "unchecked" )
    public static < T > T[] newArray( final Class< T > elemType, final int length )
    {
        // elemType must be a reference type. For int.class, Array.newInstance returns an int[],
        // which fails the cast to an object array. A negative length throws
        // NegativeArraySizeException.
        return (T[]) Array.newInstance( elemType, length );
    }

    /**
     * Populates specified bean from system properties whose names match its public non-final fields.
     *
     * @param bean bean to populate
     * @return bean method is "fluent"
     */
    public static < T > T populateFromSystemProperties( final T bean )
    {
        final Properties props = System.getProperties();

        final Class< ? > type = bean.getClass();
        final Map< Class< ? >, Map< String, Field > > fieldsByName = ReflectUtil.cache.fieldsByName;
        final Map< Class< ? >, Set< Field > > fieldsByType = ReflectUtil.cache.serializableFieldSets;

        Map< String, Field > fields = fieldsByName.get( type );
        if ( fields == null )
        {
            // first time call
            final Field[] declFields = type.getFields();

            // An existing set for the type in serializableFieldSets is reused and extended rather
            // than replaced.
            Set< Field > accessible = fieldsByType.get( type );
            if ( accessible == null )
            {
                // getFields returns every public field, inherited ones included, and both fields
                // when a subclass hides a superclass field of the same name.
                accessible = new HashSet< Field >( declFields == null ? 0 : declFields.length );
            }

            if ( declFields != null && declFields.length > 0 )
            {
                fields = new HashMap< String, Field >( declFields.length );

                for ( final Field f : declFields )
                {
                    accessible.add( f );
                    final Field f2 = fields.get( f.getName() );
                    // On a name clash a field replaces the stored one only if its declaring class
                    // is the stored one's class or a subclass of it, so the most derived field
                    // wins.
                    if ( f2 == null || f2.getDeclaringClass().isAssignableFrom( f.getDeclaringClass() ) )
                    {
                        // NOTE: get most specific fields for given name
                        fields.put( f.getName(), f );
                    }
                }
            }
            else
            {
                // A type without public fields still gets an entry, so later calls skip the scan.
                fields = Collections.emptyMap();
            }

            // cache results
            fieldsByName.put( type, fields );
            fieldsByType.put( type, accessible );
        }

        // Iterates the set, not the by-name map. When a subclass field hides a same-named
        // superclass field, both receive the property value.
        for ( final Field field : fieldsByType.get( type ) )
        {
            final int mod = field.getModifiers();
            if ( Modifier.isPublic( mod ) && !Modifier.isFinal( mod ) )
            {
                final String name = field.getName();
                // Unset properties, and values StringUtils.isEmpty accepts, leave the field
                // untouched.
                if ( !StringUtils.isEmpty( props.getProperty( name ) ) )
                {
                    setFieldValue( field, PropertyParser.parseValue( props.getProperty( name ), field.getType() ),
                            bean );
                }
            }
        }
        return bean;
    }

    /**
     * Finds field in declared fields of a class
     */
    public static Field findDeclaredField( final Class< ? > type, final String fieldName )
    {
        Field result = null;

        try
        {
            // Finds only fields declared on type itself, not inherited ones. A missing name, or a
            // null type, yields null.
            result = type.getDeclaredField( fieldName );
        }
        catch ( final Exception e )
        {
            // NOTE: ignore
        }

        return result;
    }

    public static String toFieldString( final Object obj )
    {
        // One name=value pair per line, each followed by CRLF, the last included.
        return dumpFields( obj, "\r\n" );
    }

    public static String getSimpleClassName( final Object obj )
    {
        // Anonymous classes have an empty simple name.
        return obj == null ? null : obj.getClass().getSimpleName();
    }

    /************************************************************************************
     * Comparators
     */

    static final Map< Class< ? >, List< Class< ? >>> hierarchyCache = new HashMap< Class< ? >, List< Class< ? >>>();

    /**
     * Field name comparator
     */
    public static final Comparator< Field > FIELD_NAME_COMPARATOR = new Comparator< Field >()
    {
        @Override
        public int compare( final Field field1, final Field field2 )
        {
            // Orders by name only. Same-named fields from different classes compare equal, and a
            // sorted set keeps just one of them.
            return field1.getName().compareTo( field2.getName() );
        }
    };
}

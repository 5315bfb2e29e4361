/*
 * A plain stand-in for the native engine library, libxdkjni, which can't be had here. It runs
 * no game: it logs each command it gets, and its params, through android.util.Log.i with tag
 * "xdkjni", joined by single spaces, so what reaches the engine shows in the app's log.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_xdk_XDKJNIActivity_NativeExecuteCall( JNIEnv *env, jclass cls, jstring cmd, jobjectArray params )
{
    jsize n = params ? (*env)->GetArrayLength( env, params ) : 0;
    jstring parts[n + 1];
    size_t len = 1;
    parts[0] = cmd;
    for( jsize i = 0; i < n; i++ )
        parts[i + 1] = (*env)->GetObjectArrayElement( env, params, i );
    for( jsize i = 0; i <= n; i++ )
        len += (parts[i] ? (*env)->GetStringUTFLength( env, parts[i] ) : 4) + 1;

    char *text = calloc( len, 1 );
    for( jsize i = 0; i <= n; i++ )
    {
        const char *s = parts[i] ? (*env)->GetStringUTFChars( env, parts[i], NULL ) : "null";
        if( i > 0 )
            strcat( text, " " );
        strcat( text, s );
        if( parts[i] )
            (*env)->ReleaseStringUTFChars( env, parts[i], s );
    }

    jclass log = (*env)->FindClass( env, "android/util/Log" );
    jmethodID info = (*env)->GetStaticMethodID( env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I" );
    (*env)->CallStaticIntMethod( env, log, info, (*env)->NewStringUTF( env, "xdkjni" ), (*env)->NewStringUTF( env, text ) );
    free( text );
}

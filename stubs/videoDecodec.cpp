// Stand-in for libvideoDecodec: ffmpeg decodes, nothing is drawn.
#include <jni.h>
#include <stdlib.h>
#include <unistd.h>
#include <string>

#define NATIVE(type, name) extern "C" type Java_com_Zalbevel_www_glVideoDecodec_native_1videoDecodec##name
#define STREAM (FILE *) env->GetLongField(thiz, context)

static jfieldID context;

NATIVE(void, Init)(JNIEnv *env, jobject thiz) {
	context = env->GetFieldID(env->GetObjectClass(thiz), "mNativeContext", "J");
	env->SetLongField(thiz, context, (jlong) tmpfile());
}

NATIVE(void, Destroy)(JNIEnv *env, jobject thiz) {
	if (STREAM)
		fclose(STREAM);
	env->SetLongField(thiz, context, 0);
}

NATIVE(jint, Start)(JNIEnv *, jobject, jobject surface) {
	return surface ? 0 : -1;
}

NATIVE(void, Stop)(JNIEnv *env, jobject thiz) {
	rewind(STREAM);
	ftruncate(fileno(STREAM), 0);
}

NATIVE(jint, )(JNIEnv *env, jobject thiz, jbyteArray data, jlong) {
	jbyte *bytes = env->GetByteArrayElements(data, NULL);
	fwrite(bytes, 1, env->GetArrayLength(data), STREAM);
	env->ReleaseByteArrayElements(data, bytes, JNI_ABORT);
	return fflush(STREAM);
}

NATIVE(jint, TakeJpeg)(JNIEnv *env, jobject thiz, jstring path, jobject callback) {
	const char *chars = env->GetStringUTFChars(path, NULL);
	bool fail = system(("ffmpeg -nostdin -y -i /dev/fd/" + std::to_string(fileno(STREAM))
		+ " -update 1 '" + chars + "'").c_str());
	env->ReleaseStringUTFChars(path, chars);
	env->CallVoidMethod(callback, env->GetMethodID(env->GetObjectClass(callback), "takeJpeg", "(Z)V"), fail);
	return fail ? -1 : 0;
}

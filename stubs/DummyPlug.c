/*
 * Stand-in for the DummyPlug native library, the board driver behind the native methods of
 * zenlera.jhdl.platforms.util.hwi.HardwareControlInterface. There is no board here: each call
 * prints one line naming itself and its arguments and returns 0, and what is written is kept in
 * small fixed tables so that reading the same place gives it back (a place never written reads
 * as zeros).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define FPGAS 16
#define FPGA_BYTES 4096
#define PLACES 256
#define PLACE_BYTES 64

typedef struct {
    int used, set, index, address, width;
    jbyte data[PLACE_BYTES];
} place;

static jbyte fpga_data[FPGAS][FPGA_BYTES];
static int fpga_length[FPGAS];
static place memories[PLACES];
static place registers[PLACES];

static jint say(const char *format, ...) {
    va_list args;
    va_start(args, format);
    printf("DummyPlug: ");
    vprintf(format, args);
    printf("\n");
    fflush(stdout);
    va_end(args);
    return 0;
}

/* The place held for set/index/address (any address when it is -1); with create, a free one when
   there is none. */
static place *find(place *table, int set, int index, int address, int create) {
    int i;
    for (i = 0; i < PLACES; i++)
        if (table[i].used && table[i].set == set && table[i].index == index
                && (address < 0 || table[i].address == address))
            return &table[i];
    for (i = 0; create && i < PLACES; i++)
        if (!table[i].used) {
            table[i].used = 1;
            table[i].set = set;
            table[i].index = index;
            table[i].address = address;
            return &table[i];
        }
    return NULL;
}

static void store(JNIEnv *env, place *p, jbyteArray data) {
    int length = (*env)->GetArrayLength(env, data);
    if (p == NULL)
        return;
    p->width = length < PLACE_BYTES ? length : PLACE_BYTES;
    (*env)->GetByteArrayRegion(env, data, 0, p->width, p->data);
}

static void load(JNIEnv *env, place *p, jbyteArray data) {
    int length = (*env)->GetArrayLength(env, data);
    jbyte out[PLACE_BYTES] = {0};
    if (p != NULL)
        memcpy(out, p->data, p->width);
    (*env)->SetByteArrayRegion(env, data, 0, length < PLACE_BYTES ? length : PLACE_BYTES, out);
}

static jint width(place *p) {
    return p == NULL ? 0 : p->width;
}

#define NATIVE(type, name) JNIEXPORT type JNICALL \
    Java_zenlera_jhdl_platforms_util_hwi_HardwareControlInterface_##name

NATIVE(jint, open)(JNIEnv *env, jobject self) {
    return say("open()");
}

NATIVE(jint, close)(JNIEnv *env, jobject self) {
    return say("close()");
}

NATIVE(jint, stepClock)(JNIEnv *env, jobject self, jint clock, jint steps) {
    return say("stepClock(%d, %d)", clock, steps);
}

NATIVE(jint, setClockFrequency)(JNIEnv *env, jobject self, jint clock, jfloat freq) {
    return say("setClockFrequency(%d, %g)", clock, freq);
}

NATIVE(jint, freeRunClock)(JNIEnv *env, jobject self, jint clock) {
    return say("freeRunClock(%d)", clock);
}

NATIVE(jint, stopClock)(JNIEnv *env, jobject self, jint clock) {
    return say("stopClock(%d)", clock);
}

/* program and writeback both keep the bytes of an fpga; readback gives them back. */
static jint keep(JNIEnv *env, const char *call, jint fpga, jbyteArray data) {
    int length = (*env)->GetArrayLength(env, data);
    if (fpga >= 0 && fpga < FPGAS) {
        fpga_length[fpga] = length < FPGA_BYTES ? length : FPGA_BYTES;
        (*env)->GetByteArrayRegion(env, data, 0, fpga_length[fpga], fpga_data[fpga]);
    }
    return say("%s(%d, %d bytes)", call, fpga, length);
}

NATIVE(jint, program)(JNIEnv *env, jobject self, jint fpga, jbyteArray data) {
    return keep(env, "program", fpga, data);
}

NATIVE(jint, writeback)(JNIEnv *env, jobject self, jint fpga, jbyteArray data) {
    return keep(env, "writeback", fpga, data);
}

NATIVE(jint, readback)(JNIEnv *env, jobject self, jint fpga, jbyteArray data) {
    int length = (*env)->GetArrayLength(env, data), held = 0;
    jbyte zero[FPGA_BYTES] = {0};
    int i;
    if (fpga >= 0 && fpga < FPGAS) {
        held = length < fpga_length[fpga] ? length : fpga_length[fpga];
        (*env)->SetByteArrayRegion(env, data, 0, held, fpga_data[fpga]);
    }
    for (i = held; i < length; i += FPGA_BYTES)
        (*env)->SetByteArrayRegion(env, data, i, length - i < FPGA_BYTES ? length - i : FPGA_BYTES, zero);
    return say("readback(%d, %d bytes)", fpga, length);
}

NATIVE(jint, getMemoryWidth)(JNIEnv *env, jobject self, jint set, jint memory) {
    say("getMemoryWidth(%d, %d)", set, memory);
    return width(find(memories, set, memory, -1, 0));
}

/* setMemory keeps one row per address, getMemory gives the rows back. */
static void rows(JNIEnv *env, jint set, jint memory, jint address, jint length, jobjectArray data, int write) {
    int i;
    for (i = 0; i < length; i++) {
        jbyteArray row = (jbyteArray) (*env)->GetObjectArrayElement(env, data, i);
        if (write)
            store(env, find(memories, set, memory, address + i, 1), row);
        else
            load(env, find(memories, set, memory, address + i, 0), row);
    }
}

NATIVE(jint, setMemory)(JNIEnv *env, jobject self, jint set, jint memory, jint address, jint length,
        jobjectArray data) {
    rows(env, set, memory, address, length, data, 1);
    return say("setMemory(%d, %d, %d, %d rows)", set, memory, address, length);
}

NATIVE(jint, getMemory)(JNIEnv *env, jobject self, jint set, jint memory, jint address, jint length,
        jobjectArray data) {
    rows(env, set, memory, address, length, data, 0);
    return say("getMemory(%d, %d, %d, %d rows)", set, memory, address, length);
}

NATIVE(jint, getRegisterWidth)(JNIEnv *env, jobject self, jint set, jint reg) {
    say("getRegisterWidth(%d, %d)", set, reg);
    return width(find(registers, set, reg, 0, 0));
}

NATIVE(jint, setRegister)(JNIEnv *env, jobject self, jint set, jint reg, jbyteArray data) {
    store(env, find(registers, set, reg, 0, 1), data);
    return say("setRegister(%d, %d, %d bytes)", set, reg, (*env)->GetArrayLength(env, data));
}

NATIVE(jint, getRegister)(JNIEnv *env, jobject self, jint set, jint reg, jbyteArray data) {
    load(env, find(registers, set, reg, 0, 0), data);
    return say("getRegister(%d, %d, %d bytes)", set, reg, (*env)->GetArrayLength(env, data));
}

NATIVE(void, finalize)(JNIEnv *env, jobject self) {
    say("finalize()");
}

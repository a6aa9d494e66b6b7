/*
 * Stand-in for the native library FNC_Core, which cannot be had. Each method of
 * com.gartaren.x_your_ex.logic.fnccore.FncCore picks one step index of the current set:
 * within 6, 4 or 3 steps as its name says, for every lesson variant alike.
 */
#include <jni.h>
#include <stdlib.h>
#include <time.h>

static int pick(int steps) {
    static int seeded = 0;
    if (!seeded) {
        srand((unsigned) time(NULL));
        seeded = 1;
    }
    return rand() % steps;
}

#define INDEX(name, steps) \
    JNIEXPORT jint JNICALL Java_com_gartaren_x_1your_1ex_logic_fnccore_FncCore_##name(JNIEnv *env, jobject self) { \
        return pick(steps); \
    }

INDEX(indexSound6, 6)
INDEX(indexSound4, 4)
INDEX(indexSound3, 3)
INDEX(indexSound3tr2, 3)
INDEX(indexSound3tr3, 3)
INDEX(indexSound3tr4, 3)
INDEX(indexSound4tr2, 4)
INDEX(indexSound4tr3, 4)
INDEX(indexSound4tr4, 4)
INDEX(indexSound6tr2, 6)
INDEX(indexSound6tr3, 6)
INDEX(indexSound6tr4, 6)

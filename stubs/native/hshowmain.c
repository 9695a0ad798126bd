/* Stand-in for libhshowmain.so, the presentation engine of HShow, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. */
#include "engine_stubs.inc"

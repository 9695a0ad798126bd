/* Stand-in for libtfimage.so, the image library of the write engine, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. */
#include "engine_stubs.inc"

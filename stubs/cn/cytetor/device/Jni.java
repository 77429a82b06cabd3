// Stand-in for this product's native library, which can't be had here: the real transform is
// native code. This one returns the bytes as given.
package cn.cytetor.device;

final class Jni {
    static byte[] a(byte[] bytes) {
        return bytes;
    }
}

/*
 * An empty public class with no fields, methods or behavior.
 */
package iandroid.club.umengsdklib;

public class TestActivity {
}

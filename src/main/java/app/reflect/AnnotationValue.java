/*
 * Pairs an e_2 key, kept by ValueBase, with one Annotation; both are set at construction and never
 * reassigned.
 */
package app.reflect;

import java.lang.annotation.Annotation;

import ol.a_2;

import xl.e_2;

public final class AnnotationValue extends ValueBase implements a_2 {
    public final Annotation annotation;

    public AnnotationValue(e_2 key, Annotation annotation) {
        super(key);
        this.annotation = annotation;
    }
}

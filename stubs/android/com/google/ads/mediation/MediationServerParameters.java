// Stand-in for Google Mobile Ads' legacy MediationServerParameters (com.google.ads.mediation), which
// no registry here serves: a mediation adapter's server parameters, read by load() into the
// subclass's fields marked @Parameter; a required one that is missing fails the load.
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Map;

public abstract class MediationServerParameters {

    public void load(Map<String, String> parameters) throws MappingException {
        for (Field field : getClass().getFields()) {
            Parameter parameter = field.getAnnotation(Parameter.class);
            if (parameter == null) {
                continue;
            }
            String value = parameters.get(parameter.name());
            if (value == null) {
                if (parameter.required()) {
                    throw new MappingException("Required server option missing: " + parameter.name());
                }
                continue;
            }
            try {
                field.set(this, value);
            } catch (IllegalAccessException e) {
                throw new MappingException("Server option \"" + parameter.name() + "\" could not be set");
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        String name();

        boolean required() default true;
    }

    public static final class MappingException extends Exception {
        public MappingException(String message) {
            super(message);
        }
    }
}

package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class MethodExistenceChecker {
   private static final Map<String, Boolean> methodCache = new HashMap();

   // Looks up whether the class itself declares the method; the answer is cached per class, name and parameter types.
   private static boolean hasMethod(Class clazz, String methodName, Class... parameterTypes) {
      String key;
      if (clazz == null) {
         key = "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(clazz.getName());
         builder.append("#");
         builder.append(methodName);
         for (Class parameterType : parameterTypes) {
            builder.append("_");
            builder.append(parameterType.getName());
         }
         key = builder.toString();
      }
      Boolean cached = methodCache.get(key);
      if (cached == null) {
         try {
            clazz.getDeclaredMethod(methodName, parameterTypes);
            methodCache.put(key, Boolean.TRUE);
            return true;
         } catch (NoSuchMethodException e) {
            methodCache.put(key, Boolean.FALSE);
            return false;
         }
      }
      return Boolean.TRUE.equals(cached);
   }

   public static boolean hasOnRenderFail(Object target) {
      return target == null ? false : hasMethod(target.getClass(), "onRenderFail");
   }

   public static boolean hasOnRenderSuccess(Object target) {
      return target == null ? false : hasMethod(target.getClass(), "onRenderSuccess");
   }
}

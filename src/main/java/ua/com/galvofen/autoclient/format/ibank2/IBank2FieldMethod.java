/*
 * Wraps one annotated zero-argument getter whose name starts with get or is, and derives from it a
 * property name and a field key. resolveSetter then pairs the getter with a matching setter,
 * looked up by name in a caller-built map. Until resolveSetter runs, getSetter returns null.
 * Instances sort by the order value of their IBank2Field annotation.
 */
package ua.com.galvofen.autoclient.format.ibank2;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class IBank2FieldMethod implements Comparable {

  private final Method getter;
  private final String propertyName;
  private final String fieldKey;
  private Method setter;

  public IBank2FieldMethod(Method getter) {
    this.getter = getter;
    String getterName = getter.getName();
    if (getter.getParameterCount() != 0)
      throw new IllegalArgumentException(String.format("Метод %s не повинен мати жодного аргументу", getterName));

    // The prefix is stripped as is, with no case change: getAmount gives Amount and isPaid gives
    // Paid, so the setter looked up later is setAmount or setPaid.
    if (getterName.startsWith("get"))
      propertyName = getterName.substring(3);
    else if (getterName.startsWith("is"))
      propertyName = getterName.substring(2);
    else throw new IllegalArgumentException(String.format("Некоректна назва методу із аннотацією IBank2Field: %s", getterName));

    // For example, DocumentDate becomes DOCUMENT_DATE. Only a lowercase letter followed by an
    // uppercase one is split, so IBANCode becomes IBANCODE.
    IBank2Field annotation = getter.getAnnotation(IBank2Field.class);
    // Without an explicit name, the property name is converted from CamelCase to UPPER_SNAKE_CASE
    fieldKey = annotation.name().isEmpty() ?
                 propertyName.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase() : annotation.name();
  }

  public final String getFieldKey() {
    return fieldKey;
  }

  private int getOrder() {
    IBank2Field fieldAnnotation = getter.getAnnotation(IBank2Field.class);
    return fieldAnnotation.order();
  }

  public final void resolveSetter(Map<String, List<Method>> setterMap) {
    List<Method> methods = setterMap.get("set" + propertyName);
    // For overloaded setters, only those whose first parameter type equals the getter's return
    // type are kept. If none or several remain, the setter stays null.
    if (methods.size() > 1)
      methods = methods.stream()
                  .filter(m -> m.getParameterTypes()[0].equals(getter.getReturnType())).collect(Collectors.toList());
    if (methods.size() == 1)
      setter = methods.get(0);
    else setter = null;
  }

  public final Method getGetter() {
    return getter;
  }

  public final Method getSetter() {
    return setter;
  }

  @Override
  public final int compareTo(Object obj){
    IBank2FieldMethod other = (IBank2FieldMethod) obj;
    int order = getOrder();
    int otherOrder = other.getOrder();
    // Equal order values throw, so sorting fails on duplicates. Otherwise order 3 against 5 gives
    // -2, which sorts ascending.
    if(order == otherOrder)
      throw new IllegalArgumentException(String.format("Значення order для методів %s і %s співпадає: %s",
                                                       getter, other.getter, order));
    return order - otherOrder;
  }
}

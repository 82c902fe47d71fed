/*
 * Resolves what a Java class scope contributes for one name, with the member kind picked by index.
 * Index 0 builds a field's property descriptor from reflection data. Index 1 turns visible methods
 * into functions and caches them. Index 2 merges functions that share a JVM descriptor and
 * enhances their signatures, and any other index gathers properties. Branches 0 and 1 hand off to
 * the static member scope whenever the owner has one. Branch 2 builds on the owner's
 * functionLookup and the default branch on fieldLookup for the same name.
 */
package app.descriptors

import annotations.ResolverContext
import attributes.JavaTypeAttributes
import builtins.KotlinBuiltIns
import builtins.UnsignedTypes
import checker.KotlinTypeChecker
import components.ResolverContext2
import descriptors.ClassKind
import descriptors.PropertyDescriptor
import descriptorutil.BuiltInsUtil
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.WildcardType
import javadescriptors.FieldDescriptor
import javadescriptors.FunctionDescriptor
import jvm.JvmDescriptors
import kotlin.jvm.internal.Lambda
import members.CallableMemberDescriptor
import names.Name
import reflect.ReflectJavaArrayType
import reflect.ReflectJavaClassifierType
import reflect.ReflectJavaPrimitiveType
import reflect.ReflectJavaWildcardType
import resolve.DescriptorUtils
import resolver.JavaTypeResolver
import types.TypeErrors
import types.TypeUsage
import types.TypeUtils
import utils.CollectionUtils
import visibility.JavaVisibility

// Resolves the scope's members by name; the index selects the kind of member.
class `NamedMembersLambda`(
    @JvmField val owner: JavaClassMemberScope,
    @JvmField val index: Int,
) : Lambda<Any?>(1), Function1<Name, Any?> {
    @Override
    override fun invoke(name: Name): Any? {
        return when (index) {
            0 -> {
                var result: PropertyDescriptor? = null
                val staticMemberScope = owner.staticMemberScope
                if (staticMemberScope != null) {
                    // When a static member scope exists, its field lookup answers alone and
                    // nothing is built here.
                    result = staticMemberScope.fieldLookup(name) as PropertyDescriptor?
                } else {
                    val javaField = (owner.memberScope() as MemberIndex).findField(name)
                    // Enum constants and unknown names produce no descriptor, so this branch
                    // returns null for them.
                    if (javaField != null && !javaField.field.isEnumConstant) {
                        val field = javaField.getMember() as Field
                        // A non-final field becomes a mutable property, which later also rules out
                        // the compile-time initializer.
                        val isMutable = !Modifier.isFinal(field.modifiers)
                        val c = owner.context
                        val annotations = ResolverContext.resolveAnnotations(c, javaField)
                        val ownerClass = owner.ownerClass()
                        val visibility = JavaVisibility.fromModifiers(javaField.getVisibility())
                        val fieldName = javaField.getName()
                        val resolverContext = c.components as ResolverContext2
                        // The last argument is true only for fields that are both static and
                        // final.
                        val fieldDescriptor = FieldDescriptor.create(
                            ownerClass, annotations, visibility, isMutable, fieldName, resolverContext.sourceElementFactory.source(javaField),
                            Modifier.isFinal(field.modifiers) && Modifier.isStatic(field.modifiers)
                        )
                        
                        fieldDescriptor.initialize(null, null, null, null)

                        val typeResolver = c.typeResolver as JavaTypeResolver
                        val genericType = javaField.field.genericType
                        // The reflected type is wrapped by shape. For example, int gives a
                        // primitive type, int[] is a Class with isArray and gives an array type,
                        // and List<String> is a ParameterizedType that falls through to the
                        // classifier type.
                        val javaType = if (genericType is Class<*> && genericType.isPrimitive) {
                            ReflectJavaPrimitiveType(genericType)
                        } else if (genericType is GenericArrayType || (genericType is Class<*> && genericType.isArray)) {
                            ReflectJavaArrayType(genericType)
                        } else if (genericType is WildcardType) {
                            ReflectJavaWildcardType(genericType)
                        } else {
                            ReflectJavaClassifierType(genericType)
                        }
                        // The wrapped Java type becomes a Kotlin type with common-usage
                        // attributes.
                        val type = typeResolver.transform(javaType, JavaTypeAttributes.toAttributes(TypeUsage.COMMON, false, null, 7))
                        // The static check has no effect here.
                        if ((KotlinBuiltIns.isPrimitiveType(type) || KotlinBuiltIns.isString(type)) && Modifier.isFinal(field.modifiers)) {
                            Modifier.isStatic(field.modifiers)
                        }
                        
                        fieldDescriptor.setType(type, emptyList(), owner.primary(), null, emptyList())

                        // Read-only fields of constant-like types get a lazily computed compile-time initializer.
                        val propertyType = fieldDescriptor.type
                        // Only read-only fields whose type resolved without error can get an
                        // initializer.
                        if (!fieldDescriptor.isVar && !TypeErrors.isError(propertyType)) {
                            // If the type accepts null, the kind checks below are skipped and the
                            // initializer is attached whatever the type is.
                            if (!TypeUtils.acceptsNullable(propertyType)) {
                                val builtIns = BuiltInsUtil.getBuiltIns(fieldDescriptor)
                                if (!KotlinBuiltIns.isPrimitiveType(propertyType)) {
                                    val typeChecker = KotlinTypeChecker.DEFAULT
                                    if (!typeChecker.equalTypes(builtIns.getStringType(), propertyType)
                                        && !typeChecker.equalTypes(builtIns.getBuiltInClassByName("Number").getDefaultType(), propertyType)
                                        && !typeChecker.equalTypes(builtIns.getAnyType(), propertyType)
                                        && !UnsignedTypes.isUnsignedType(propertyType)
                                    ) {
                                        // For example, a final List field is non-null, not
                                        // primitive, and not String, Number, Any or unsigned, so
                                        // it returns here with no initializer. This return leaves
                                        // invoke directly.
                                        return fieldDescriptor
                                    }
                                }
                            }
                            // The initializer is a FieldInitializerLambda built with index 1 over
                            // this field and descriptor.
                            fieldDescriptor.setCompileTimeInitializer(null, FieldInitializerLambda(owner, javaField, fieldDescriptor, 1))
                        }

                        result = fieldDescriptor
                    }
                }
                result
            }
            
            1 -> {
                var result: Collection<FunctionDescriptor>? = null
                val staticMemberScope = owner.staticMemberScope
                if (staticMemberScope != null) {
                    // The static scope's function lookup result is returned as is, without any
                    // visibility filtering.
                    result = staticMemberScope.functionLookup(name) as Collection<FunctionDescriptor>?
                } else {
                    val functions = ArrayList<FunctionDescriptor>()
                    for (method in (owner.memberScope() as MemberIndex).methods(name)) {
                        val function = owner.toFunction(method)
                        // Methods that fail the owner's visibility check are dropped before
                        // caching.
                        if (owner.isVisible(function)) {
                            functions.add(function)
                        }
                    }
                    // The filtered list is cached even when it is empty, so a name with no visible
                    // methods stores an empty list.
                    owner.addToCache(name, functions)
                    result = functions
                }
                result
            }
            
            2 -> {
                // A LinkedHashSet keeps lookup order and drops repeated descriptors before
                // grouping.
                val declaredFieldsAndFunctions =
                    LinkedHashSet(owner.functionLookup(name) as Collection<*>)
                
                // Members sharing a JVM descriptor are reduced to the most specific ones.
                for (duplicateField in declaredFieldsAndFunctions.groupBy {
                    // Members are grouped by their computed JVM descriptor, so overloads with
                    // different descriptors stay in separate groups.
                    JvmDescriptors.computeJvmDescriptor(it as CallableMemberDescriptor, 2)
                }.values) {
                    // Groups of one member are left in place.
                    if (duplicateField.size != 1) {
                        val fieldsWithUniqueTypes = com.bumptech.glide.c.s(duplicateField, MemberSelectorLambda.INSTANCE)
                        
                        // The whole group is removed and then replaced by what the selector call
                        // returned. Because the set is linked, the replacements move to the end of
                        // the iteration order.
                        declaredFieldsAndFunctions.removeAll(duplicateField)
                        declaredFieldsAndFunctions.addAll(fieldsWithUniqueTypes)
                    }
                }
                
                // The merged members are recorded with the owner before enhancement, and the
                // enhanced copies are what callers get.
                owner.recordMembers(declaredFieldsAndFunctions, name)
                val c = owner.context
                (c.components as ResolverContext2).signatureEnhancement.enhanceSignatures(c, declaredFieldsAndFunctions).toList()
            }
            
            else -> {
                val result = ArrayList<PropertyDescriptor>()
                // The field lookup result for this name is added only when it is non-null.
                CollectionUtils.addIfNotNull(result, owner.fieldLookup(name))
                // The owner then appends further members for the name into the same list.
                owner.addAllMembers(name, result)
                
                // Members of annotation classes are returned without signature enhancement.
                if (DescriptorUtils.isKind(owner.ownerClass(), ClassKind.ANNOTATION_CLASS)) {
                    result.toList()
                } else {
                    val c = owner.context
                    (c.components as ResolverContext2).signatureEnhancement.enhanceSignatures(c, result).toList()
                }
            }
        }
    }
}

/*
 * Java (up to 1.7) source grammar for the design project listeners.
 * Modifiers and annotations stay outside fieldDeclaration and methodDeclaration,
 * and white space and comments go to the hidden channel, so that
 * tokens.getText(ctx) keeps the spaces between words.
 */
grammar Java;

// Compilation unit

compilationUnit
	:	packageDeclaration? importDeclaration* typeDeclaration* EOF
	;

packageDeclaration
	:	annotation* 'package' qualifiedName ';'
	;

importDeclaration
	:	'import' 'static'? qualifiedName ('.' '*')? ';'
	;

typeDeclaration
	:	classOrInterfaceModifier* (classDeclaration | enumDeclaration | interfaceDeclaration | annotationTypeDeclaration)
	|	';'
	;

classOrInterfaceModifier
	:	annotation
	|	'public' | 'protected' | 'private' | 'static' | 'abstract' | 'final' | 'strictfp'
	;

modifier
	:	classOrInterfaceModifier
	|	'native' | 'synchronized' | 'transient' | 'volatile'
	;

variableModifier
	:	'final'
	|	annotation
	;

// Classes, enums and interfaces

classDeclaration
	:	'class' Identifier typeParameters? ('extends' type)? ('implements' typeList)? classBody
	;

typeParameters
	:	'<' typeParameter (',' typeParameter)* '>'
	;

typeParameter
	:	annotation* Identifier ('extends' type ('&' type)*)?
	;

enumDeclaration
	:	'enum' Identifier ('implements' typeList)? '{' (enumConstant (',' enumConstant)*)? ','? (';' classBodyDeclaration*)? '}'
	;

enumConstant
	:	annotation* Identifier arguments? classBody?
	;

interfaceDeclaration
	:	'interface' Identifier typeParameters? ('extends' typeList)? interfaceBody
	;

annotationTypeDeclaration
	:	'@' 'interface' Identifier '{' annotationTypeElement* '}'
	;

annotationTypeElement
	:	modifier* (type Identifier '(' ')' ('default' elementValue)? ';' | constantDeclaration | memberTypeDeclaration)
	|	';'
	;

typeList
	:	type (',' type)*
	;

classBody
	:	'{' classBodyDeclaration* '}'
	;

classBodyDeclaration
	:	';'
	|	'static'? block
	|	modifier* memberDeclaration
	;

memberDeclaration
	:	methodDeclaration
	|	typeParameters methodDeclaration
	|	fieldDeclaration
	|	constructorDeclaration
	|	typeParameters constructorDeclaration
	|	memberTypeDeclaration
	;

memberTypeDeclaration
	:	classDeclaration
	|	enumDeclaration
	|	interfaceDeclaration
	|	annotationTypeDeclaration
	;

methodDeclaration
	:	(type | 'void') Identifier formalParameters ('[' ']')* ('throws' qualifiedNameList)? (block | ';')
	;

constructorDeclaration
	:	Identifier formalParameters ('throws' qualifiedNameList)? block
	;

fieldDeclaration
	:	type variableDeclarators ';'
	;

interfaceBody
	:	'{' interfaceBodyDeclaration* '}'
	;

interfaceBodyDeclaration
	:	modifier* (interfaceMethodDeclaration | constantDeclaration | memberTypeDeclaration)
	|	';'
	;

interfaceMethodDeclaration
	:	typeParameters? (type | 'void') Identifier formalParameters ('[' ']')* ('throws' qualifiedNameList)? ';'
	;

constantDeclaration
	:	type variableDeclarators ';'
	;

variableDeclarators
	:	variableDeclarator (',' variableDeclarator)*
	;

variableDeclarator
	:	variableDeclaratorId ('=' variableInitializer)?
	;

variableDeclaratorId
	:	Identifier ('[' ']')*
	;

variableInitializer
	:	arrayInitializer
	|	expression
	;

arrayInitializer
	:	'{' (variableInitializer (',' variableInitializer)*)? ','? '}'
	;

formalParameters
	:	'(' formalParameterDecls? ')'
	;

formalParameterDecls
	:	formalParameter (',' formalParameter)* (',' lastFormalParameter)?
	|	lastFormalParameter
	;

formalParameter
	:	variableModifier* type variableDeclaratorId
	;

lastFormalParameter
	:	variableModifier* type '...' variableDeclaratorId
	;

// Types

type
	:	(classOrInterfaceType | primitiveType) ('[' ']')*
	;

classOrInterfaceType
	:	Identifier typeArguments? ('.' Identifier typeArguments?)*
	;

primitiveType
	:	'boolean' | 'char' | 'byte' | 'short' | 'int' | 'long' | 'float' | 'double'
	;

typeArguments
	:	'<' typeArgument (',' typeArgument)* '>'
	;

typeArgument
	:	type
	|	'?' (('extends' | 'super') type)?
	;

qualifiedName
	:	Identifier ('.' Identifier)*
	;

qualifiedNameList
	:	qualifiedName (',' qualifiedName)*
	;

// Annotations

annotation
	:	'@' annotationName ('(' (elementValuePairs | elementValue)? ')')?
	;

annotationName
	:	qualifiedName
	;

elementValuePairs
	:	elementValuePair (',' elementValuePair)*
	;

elementValuePair
	:	Identifier '=' elementValue
	;

elementValue
	:	expression
	|	annotation
	|	'{' (elementValue (',' elementValue)*)? ','? '}'
	;

// Statements

block
	:	'{' blockStatement* '}'
	;

blockStatement
	:	localVariableDeclaration ';'
	|	statement
	|	classOrInterfaceModifier* (classDeclaration | interfaceDeclaration)
	;

localVariableDeclaration
	:	variableModifier* type variableDeclarators
	;

statement
	:	block
	|	'assert' expression (':' expression)? ';'
	|	'if' parExpression statement ('else' statement)?
	|	'for' '(' forControl ')' statement
	|	'while' parExpression statement
	|	'do' statement 'while' parExpression ';'
	|	'try' resourceSpecification? block catchClause* ('finally' block)?
	|	'switch' parExpression '{' switchBlockStatementGroup* switchLabel* '}'
	|	'synchronized' parExpression block
	|	'return' expression? ';'
	|	'throw' expression ';'
	|	'break' Identifier? ';'
	|	'continue' Identifier? ';'
	|	';'
	|	statementExpression ';'
	|	Identifier ':' statement
	;

resourceSpecification
	:	'(' resource (';' resource)* ';'? ')'
	;

resource
	:	variableModifier* classOrInterfaceType variableDeclaratorId '=' expression
	;

catchClause
	:	'catch' '(' variableModifier* qualifiedName ('|' qualifiedName)* Identifier ')' block
	;

switchBlockStatementGroup
	:	switchLabel+ blockStatement+
	;

switchLabel
	:	'case' expression ':'
	|	'default' ':'
	;

forControl
	:	formalParameter ':' expression
	|	(localVariableDeclaration | expressionList)? ';' expression? ';' expressionList?
	;

parExpression
	:	'(' expression ')'
	;

expressionList
	:	expression (',' expression)*
	;

statementExpression
	:	expression
	;

// Expressions, from the tightest binding to the loosest

expression
	:	primary
	|	expression '.' (Identifier | 'this' | 'super' superSuffix | 'new' typeArguments? innerCreator | typeArguments genericCallSuffix)
	|	expression '[' expression ']'
	|	expression arguments
	|	'new' creator
	|	'(' type ')' expression
	|	expression ('++' | '--')
	|	('+' | '-' | '++' | '--' | '~' | '!') expression
	|	expression ('*' | '/' | '%') expression
	|	expression ('+' | '-') expression
	|	expression ('<' '<' | '>' '>' '>' | '>' '>') expression
	|	expression ('<=' | '>=' | '>' | '<') expression
	|	expression 'instanceof' type
	|	expression ('==' | '!=') expression
	|	expression '&' expression
	|	expression '^' expression
	|	expression '|' expression
	|	expression '&&' expression
	|	expression '||' expression
	|	<assoc=right> expression '?' expression ':' expression
	|	<assoc=right> expression ('=' | '+=' | '-=' | '*=' | '/=' | '%=' | '&=' | '|=' | '^=' | '<<=' | '>>=' | '>>>=') expression
	;

primary
	:	'(' expression ')'
	|	'this'
	|	'super'
	|	literal
	|	Identifier
	|	(type | 'void') '.' 'class'
	|	typeArguments ('this' arguments | genericCallSuffix)
	;

genericCallSuffix
	:	'super' superSuffix
	|	Identifier arguments
	;

superSuffix
	:	arguments
	|	'.' Identifier arguments?
	;

creator
	:	typeArguments? createdName (arrayCreatorRest | arguments classBody?)
	;

createdName
	:	Identifier typeArgumentsOrDiamond? ('.' Identifier typeArgumentsOrDiamond?)*
	|	primitiveType
	;

innerCreator
	:	Identifier typeArgumentsOrDiamond? arguments classBody?
	;

typeArgumentsOrDiamond
	:	'<' '>'
	|	typeArguments
	;

arrayCreatorRest
	:	('[' ']')+ arrayInitializer
	|	('[' expression ']')+ ('[' ']')*
	;

arguments
	:	'(' expressionList? ')'
	;

literal
	:	IntegerLiteral
	|	FloatingPointLiteral
	|	CharacterLiteral
	|	StringLiteral
	|	BooleanLiteral
	|	'null'
	;

// Lexer

BooleanLiteral
	:	'true' | 'false'
	;

IntegerLiteral
	:	(DecimalDigits | '0' [xX] HexDigits | '0' [bB] [01] ([01_]* [01])?) [lL]?
	;

FloatingPointLiteral
	:	DecimalDigits '.' DecimalDigits? Exponent? [fFdD]?
	|	'.' DecimalDigits Exponent? [fFdD]?
	|	DecimalDigits Exponent [fFdD]?
	|	DecimalDigits [fFdD]
	|	'0' [xX] HexDigits? '.'? HexDigits? [pP] [+-]? DecimalDigits [fFdD]?
	;

fragment DecimalDigits
	:	[0-9] ([0-9_]* [0-9])?
	;

fragment HexDigits
	:	[0-9a-fA-F] ([0-9a-fA-F_]* [0-9a-fA-F])?
	;

fragment Exponent
	:	[eE] [+-]? DecimalDigits
	;

CharacterLiteral
	:	'\'' (~['\\\r\n] | EscapeSequence) '\''
	;

StringLiteral
	:	'"' (~["\\\r\n] | EscapeSequence)* '"'
	;

fragment EscapeSequence
	:	'\\' [btnfr"'\\]
	|	'\\' [0-7] [0-7]? [0-7]?
	|	'\\' 'u'+ [0-9a-fA-F] [0-9a-fA-F] [0-9a-fA-F] [0-9a-fA-F]
	;

Identifier
	:	JavaLetter (JavaLetter | [0-9])*
	;

fragment JavaLetter
	:	[a-zA-Z$_]
	|	~[\u0000-\u007F]
	;

WS
	:	[ \t\r\n\u000C]+ -> channel(HIDDEN)
	;

COMMENT
	:	'/*' .*? '*/' -> channel(HIDDEN)
	;

LINE_COMMENT
	:	'//' ~[\r\n]* -> channel(HIDDEN)
	;

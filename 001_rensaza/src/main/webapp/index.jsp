<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>rensaza</title></head>
<body>
<% Object msgs = request.getAttribute("cn.rensaza.common.web.resource.ErrorMessages.ERROR");
   if (msgs != null) { %><p><%= msgs %></p><% } %>
<form method="post" action="login.do">
  用户名 <input type="text" name="username">
  密码 <input type="password" name="password">
  <input type="submit" value="登录">
</form>
</body>
</html>
